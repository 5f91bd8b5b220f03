// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): the shared settings
// (the granted SD card / OTG folder URIs and the colours), kept in the app's preferences.
package com.simplemobiletools.commons.helpers

import android.content.Context
import android.content.SharedPreferences

open class BaseConfig(val context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    var treeUri: String
        get() = prefs.getString("tree_uri_2", "")!!
        set(value) = prefs.edit().putString("tree_uri_2", value).apply()

    var OTGTreeUri: String
        get() = prefs.getString("otg_tree_uri_2", "")!!
        set(value) = prefs.edit().putString("otg_tree_uri_2", value).apply()

    var sdCardPath: String
        get() = prefs.getString("sd_card_path_2", "")!!
        set(value) = prefs.edit().putString("sd_card_path_2", value).apply()

    var OTGPath: String
        get() = prefs.getString("otg_real_path_2", "")!!
        set(value) = prefs.edit().putString("otg_real_path_2", value).apply()

    var primaryColor: Int
        get() = prefs.getInt("primary_color_2", 0xFF3F51B5.toInt())
        set(value) = prefs.edit().putInt("primary_color_2", value).apply()
}
