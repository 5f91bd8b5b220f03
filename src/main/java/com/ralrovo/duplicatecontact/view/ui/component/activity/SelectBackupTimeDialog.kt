package com.ralrovo.duplicatecontact.view.ui.component.activity

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Calendar

/**
 * "Auto backup": picks the time of day of the monthly backup. The backup is due on the last day
 * of the next month at that time; the time is stored as "auto_backup_time" and the reminder alarm
 * is armed for it.
 */
class SelectBackupTimeDialog(val activity: Activity) {
    var dialog: TimePickerDialog? = null

    fun show() {
        val now = Calendar.getInstance()
        dialog = TimePickerDialog(activity, { _, hourOfDay, minute ->
            setBackupTime(hourOfDay, minute)
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)
        dialog!!.show()
    }

    fun setBackupTime(hourOfDay: Int, minute: Int) {
        val cal = Calendar.getInstance()
        cal[Calendar.DAY_OF_MONTH] = 1
        cal.add(Calendar.MONTH, 1)
        cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        cal[Calendar.HOUR_OF_DAY] = hourOfDay
        cal[Calendar.MINUTE] = minute
        cal[Calendar.SECOND] = 0
        val time = cal.timeInMillis
        activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit()
            .putLong("auto_backup_time", time)
            .apply()
        val pendingIntent = PendingIntent.getBroadcast(
            activity.applicationContext, 1,
            Intent(activity.applicationContext, SettingActivity.ReminderReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }
    }
}
