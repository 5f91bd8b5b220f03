/*
 * Builds the settings screen and runs a monthly contact backup driven by alarms. onCreate wires
 * the contact display picker, the backup time dialog and the auto-backup switch, whose state lives
 * under "auto_backup_value" in the "Prefs" preferences. BootReminderReceiver works out the next
 * due time, stores it as "auto_backup_time" and arms an alarm that fires ReminderReceiver. When
 * the switch is on, ReminderReceiver re-arms through BootReminderReceiver, then loads contacts and
 * passes them, with an open private file, to a backup action on a background executor.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.contacts.data.ContactLoader
import app.scan.base.BaseActivity
import app.scan.adapter.listener.AutoBackupSwitchListener
import app.scan.adapter.listener.BackupContactsAction
import app.merge.viewmodel.HomeViewModel
import app.merge.viewmodel.ViewModelFactory
import app.tasks.core.exec.BackgroundExecutor
import com.ralrovo.duplicatecontact.AppApplication
import com.ralrovo.duplicatecontact.R
import java.io.OutputStream
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity() {

    // Must be assigned before initViews runs, or reading this lateinit property throws.
    lateinit var viewModelFactory: ViewModelFactory

    override fun getLayoutResId() = R.layout.activity_setting

    override fun initViews() {
        val viewModel = viewModelFactory.createViewModel(HomeViewModel::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBackArrow(true)
        setToolbarTitle(resources.getString(R.string.settings))

        contacts_to_display.setOnClickListener { view ->
            SelectContacts().showContactsToDisplay(this@SettingActivity, view)
        }

        auto_backup.setOnClickListener {
            SelectBackupTimeDialog(this@SettingActivity).show()
        }

        // The stored state is applied before the listener is attached, so this initial assignment
        // does not reach AutoBackupSwitchListener.
        switch_auto_back.isChecked = getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("auto_backup_value", false)
        switch_auto_back.setOnCheckedChangeListener(AutoBackupSwitchListener(this@SettingActivity))

        ads_layout.addView(rootView)
    }

    class BootReminderReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent!!.action == "android.intent.action.BOOT_COMPLETED") {
                val context = AppApplication.instance
                val prefs =
                    context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                // Next backup is due on the last day of the following month
                val cal: Calendar = Calendar.getInstance()
                // The target is the month after the current one. In December, month becomes 12, so
                // it wraps to 0 and the year goes up by one.
                var month = cal.get(Calendar.MONTH) + 1
                if (month > 11) {
                    month = 0
                    cal[Calendar.YEAR] = cal[Calendar.YEAR] + 1

                }
                // Start from day 1 so a short target month cannot roll over
                cal[Calendar.DAY_OF_MONTH] = 1
                cal[Calendar.MONTH] = month
                // The hour and minute are kept from now. Example: on 10 January, the month is set
                // to February on day 1, then the day becomes 28 or 29.
                cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                // A backup still due keeps its stored time, so a reboot does not skip it.
                val stored = prefs.getLong("auto_backup_time", 0L)
                if (stored > System.currentTimeMillis()) cal.timeInMillis = stored

                // Either the stored future time or the end-of-next-month time is written back.
                val timeDate=cal.timeInMillis
                AppApplication.instance.getSharedPreferences(
                    "Prefs", Context.MODE_PRIVATE
                ).edit().putLong("auto_backup_time", timeDate).apply()
                val myIntent = Intent(
                    AppApplication.instance.applicationContext,
                    ReminderReceiver::class.java
                )
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The fixed request code 1 and the same intent give a matching PendingIntent on
                // every call, so AlarmManager replaces any earlier alarm instead of adding
                // another.
                val pendingIntent = PendingIntent.getBroadcast(
                    AppApplication.instance, 1, myIntent, PendingIntent.FLAG_IMMUTABLE
                )
                val alarmManager =
                    AppApplication.instance.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // apply() updates the in-memory preferences at once, so this read returns timeDate
                // even before the disk write finishes.
                val alarmDate = AppApplication.instance.getSharedPreferences(
                    "Prefs", Context.MODE_PRIVATE
                ).getLong("auto_backup_time", 0L)
                // From API 23, setAndAllowWhileIdle lets the wake-up alarm fire during Doze; older
                // versions use setExact.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        alarmDate,
                        pendingIntent
                    )
                } else {
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        alarmDate,
                        pendingIntent
                    )
                }


            }
        }
    }

    class ReminderReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Nothing is written while the auto-backup switch is off.
            if (!context!!.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("auto_backup_value", false)) {
                return
            }
            // MODE_PRIVATE truncates any earlier file of the same name, so each run replaces the
            // previous backup.
            val outputfile =
                context!!.openFileOutput(
                    "contacts_" + getDeviceKey(
                        context
                    ), Context.MODE_PRIVATE
                )

            // The next month's backup is armed the same way as after a reboot.
            BootReminderReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
            val contactLoader = ContactLoader(AppApplication.instance)
            // The callback receives the loaded contacts, and only then is the write queued. The
            // stream opened above is handed on through ContactsWriteCallback.
            contactLoader.loadContacts {

                BackupContactsAction(ContactsWriteCallback(context, outputfile), it).let { it1 ->
                    BackgroundExecutor.execute(
                        it1
                    )
                }

            }
        }

        // What BackupContactsAction writes: the context and the opened backup file.
        class ContactsWriteCallback(@JvmField val context: Context?, @JvmField val target: OutputStream)
    }
}
