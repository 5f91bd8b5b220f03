// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): the path shown as a row
// of folder names; each child carries its folder as tag.
package com.simplemobiletools.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.simplemobiletools.commons.models.FileDirItem

open class Breadcrumbs @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun getLastItem(): FileDirItem = getChildAt(childCount - 1).tag as FileDirItem
}
