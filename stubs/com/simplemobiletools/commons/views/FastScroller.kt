// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): the list's fast-scroll
// handle, which follows the list's scroll offset and shows a bubble text.
package com.simplemobiletools.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

open class FastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var bubble: TextView? = null
    var currentScrollY = 0

    fun setScrollToY(scrollY: Int) {
        currentScrollY = scrollY
    }
}
