// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): the password prompt
// shown before a protected folder or hidden items open. It asks for the password in a plain text
// field; the callback gets the entered password's SHA-1 (hex), the tab and whether it matches the
// required hash (cancel gives "" and false).
package com.simplemobiletools.commons.dialogs

import android.app.Activity
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import java.security.MessageDigest

class SecurityDialog(
    val activity: Activity,
    val requiredHash: String,
    val showTabIndex: Int,
    val callback: (hash: String, type: Int, success: Boolean) -> Unit
) {
    init {
        val input = EditText(activity)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        AlertDialog.Builder(activity)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val digest = MessageDigest.getInstance("SHA-1").digest(input.text.toString().toByteArray())
                val hash = digest.joinToString("") { "%02x".format(it) }
                callback(hash, showTabIndex, hash == requiredHash)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback("", showTabIndex, false) }
            .show()
    }
}
