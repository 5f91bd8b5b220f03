// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): a single-choice dialog
// that hands the chosen item's value to the listener and closes.
package com.simplemobiletools.commons.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.simplemobiletools.commons.models.RadioItem

/**
 * This stub ignores showOKButton, unlike Simple-Commons, where it adds an OK button that confirms
 * the checked item.
 */
class RadioGroupDialog(
    val activity: Activity,
    val items: ArrayList<RadioItem>,
    val checkedItemId: Int = -1,
    val titleId: Int = 0,
    showOKButton: Boolean = false,
    val cancelCallback: (() -> Unit)? = null,
    val listener: (newValue: Any) -> Unit
) {
    val dialog: AlertDialog

    init {
        val titles = items.map { it.title }.toTypedArray()
        val checked = items.indexOfFirst { it.id == checkedItemId }
        val builder = AlertDialog.Builder(activity)
            .setSingleChoiceItems(titles, checked) { dialog, which ->
                dialog.dismiss()
                listener(items[which].value)
            }
            .setOnCancelListener { cancelCallback?.invoke() }
        if (titleId != 0) {
            builder.setTitle(titleId)
        }
        dialog = builder.create()
        dialog.show()
    }
}
