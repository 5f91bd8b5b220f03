package com.ralrovo.duplicatecontact.view.ui.component.activity

import android.content.Context
import java.util.UUID

/**
 * A key for this installation, made once and kept in the "Prefs" preferences; it names the
 * auto-backup file "contacts_<key>".
 */
fun getDeviceKey(context: Context): String {
    val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
    var key = prefs.getString("device_key", null)
    if (key == null) {
        key = UUID.randomUUID().toString()
        prefs.edit().putString("device_key", key).apply()
    }
    return key
}
