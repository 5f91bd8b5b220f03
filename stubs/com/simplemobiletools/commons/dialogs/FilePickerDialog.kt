// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): a folder picker. It
// lists the folders of the current path (a tap opens one), can switch to a favourites list, and
// its action hands the current path to the callback.
package com.simplemobiletools.commons.dialogs

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.simplemobiletools.commons.views.MyFloatingActionButton
import java.io.File

class FilePickerDialog(
    @JvmField val activity: Activity,
    var currentPath: String,
    val favorites: List<String> = ArrayList(),
    val callback: (pickedPath: String) -> Unit
) {
    @JvmField val mDialogView: View
    val dialog: AlertDialog

    init {
        val ids = activity.resources
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        val files = RelativeLayout(activity)
        files.id = ids.getIdentifier("filepicker_files_holder", "id", activity.packageName)
        val list = ListView(activity)
        files.addView(list)
        val favoritesHolder = RelativeLayout(activity)
        favoritesHolder.id = ids.getIdentifier("filepicker_favorites_holder", "id", activity.packageName)
        favoritesHolder.visibility = View.GONE
        val favoritesList = ListView(activity)
        favoritesList.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, favorites)
        favoritesList.setOnItemClickListener { _, _, position, _ -> openFolder(list, favorites[position]) }
        favoritesHolder.addView(favoritesList)
        val fab = MyFloatingActionButton(activity)
        fab.id = ids.getIdentifier("filepicker_fab_show_favorites", "id", activity.packageName)
        root.addView(files)
        root.addView(favoritesHolder)
        root.addView(fab)
        mDialogView = root
        openFolder(list, currentPath)
        dialog = AlertDialog.Builder(activity)
            .setView(root)
            .setPositiveButton(android.R.string.ok) { _, _ -> onActionClicked() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.show()
    }

    // Members the app's file-picker pieces (app.contacts.data) use: pickFile lets a tapped file be
    // picked, showHidden lists hidden entries too, bubbleFormat is the fast-scroll bubble's format.
    @JvmField var pickFile = false
    @JvmField var showHidden = false
    @JvmField var bubbleFormat = ""

    /** Lists the current path again. */
    fun refreshItems() {
        val files = (mDialogView as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
        openFolder(files.getChildAt(0) as ListView, currentPath)
    }

    /** Picks the current path. */
    fun confirmSelection() = onActionClicked()

    private fun openFolder(list: ListView, path: String) {
        currentPath = path
        val folders = File(path).listFiles()?.filter { it.isDirectory }?.sortedBy { it.name.lowercase() } ?: emptyList()
        list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, folders.map { it.name })
        list.setOnItemClickListener { _, _, position, _ -> openFolder(list, folders[position].absolutePath) }
    }

    /** Hands the current path to the callback and closes the dialog. */
    fun onActionClicked() {
        callback(currentPath)
        dialog.dismiss()
    }
}
