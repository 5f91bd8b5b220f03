// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): storage and
// permission helpers on Context (SD card / OTG folders reached through a granted tree URI).
package com.simplemobiletools.commons.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.DocumentsContract
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import com.simplemobiletools.commons.helpers.BaseConfig
import java.io.File

const val PERMISSION_READ_STORAGE = 1
const val PERMISSION_WRITE_STORAGE = 2
const val PERMISSION_CAMERA = 3
const val PERMISSION_READ_CONTACTS = 5
const val PERMISSION_WRITE_CONTACTS = 6

val Context.baseConfig: BaseConfig get() = BaseConfig(this)

fun Context.hasPermission(permId: Int) =
    ContextCompat.checkSelfPermission(this, getPermissionString(permId)) == PackageManager.PERMISSION_GRANTED

fun Context.getPermissionString(id: Int) = when (id) {
    PERMISSION_READ_STORAGE -> Manifest.permission.READ_EXTERNAL_STORAGE
    PERMISSION_WRITE_STORAGE -> Manifest.permission.WRITE_EXTERNAL_STORAGE
    PERMISSION_CAMERA -> Manifest.permission.CAMERA
    PERMISSION_READ_CONTACTS -> Manifest.permission.READ_CONTACTS
    PERMISSION_WRITE_CONTACTS -> Manifest.permission.WRITE_CONTACTS
    else -> ""
}

/** The folder holding [this] path ("/a/b/c.vcf" gives "/a/b"). */
fun String.getParentPath() = substring(0, lastIndexOf('/').coerceAtLeast(0)).ifEmpty { "/" }

fun Context.isPathOnSD(path: String) = baseConfig.sdCardPath.isNotEmpty() && path.startsWith(baseConfig.sdCardPath)

fun Context.isPathOnOTG(path: String) = baseConfig.OTGPath.isNotEmpty() && path.startsWith(baseConfig.OTGPath)

fun Context.isSDCardSetAsDefaultStorage() = false

/** Whether the stored SD card (or OTG) tree URI is still among the granted ones. */
fun Context.hasProperStoredTreeUri(isOTG: Boolean): Boolean {
    val uri = if (isOTG) baseConfig.OTGTreeUri else baseConfig.treeUri
    val granted = contentResolver.persistedUriPermissions.any { it.uri.toString() == uri }
    if (!granted) {
        if (isOTG) baseConfig.OTGTreeUri = "" else baseConfig.treeUri = ""
    }
    return granted
}

fun Context.getDoesFilePathExist(path: String, otgPathToUse: String? = null): Boolean =
    if (isPathOnOTG(path) || isPathOnSD(path)) getDocumentFile(path)?.exists() ?: false else File(path).exists()

/** The document of [path] under the granted SD card / OTG tree, or null. */
fun Context.getDocumentFile(path: String): DocumentFile? {
    val isOTG = isPathOnOTG(path)
    val root = if (isOTG) baseConfig.OTGPath else baseConfig.sdCardPath
    val treeUri = if (isOTG) baseConfig.OTGTreeUri else baseConfig.treeUri
    if (treeUri.isEmpty()) {
        return null
    }
    var relative = path.substring(root.length).trim('/')
    var document = DocumentFile.fromTreeUri(this, Uri.parse(treeUri)) ?: return null
    if (relative.isEmpty()) {
        return document
    }
    for (part in relative.split('/')) {
        document = document.findFile(part) ?: return null
    }
    return document
}
