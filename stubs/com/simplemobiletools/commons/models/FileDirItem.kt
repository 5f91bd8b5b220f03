// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): a file or folder by path and name.
package com.simplemobiletools.commons.models

open class FileDirItem(val path: String, val name: String = "", var isDirectory: Boolean = false)
