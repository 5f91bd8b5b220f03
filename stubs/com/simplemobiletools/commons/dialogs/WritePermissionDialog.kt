// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): asks the user to grant
// write access to the SD card / OTG root folder; OK runs the callback (which opens the folder picker).
package com.simplemobiletools.commons.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

class WritePermissionDialog(activity: Activity, val isOTG: Boolean, val callback: () -> Unit) {
    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setMessage(
            if (isOTG) "Please select the root folder of the USB device on the next screen, to grant write access."
            else "Please select the root folder of the SD card on the next screen, to grant write access."
        )
        .setPositiveButton(android.R.string.ok) { _, _ -> callback() }
        .create()

    init {
        dialog.show()
    }
}
