// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): the "pattern" tab of the
// security dialog; the entered pattern's hash goes to hashListener.
package com.simplemobiletools.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.simplemobiletools.commons.interfaces.HashListener

open class PatternTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    @JvmField var hash = ""
    @JvmField var requiredHash = ""
    lateinit var hashListener: HashListener

    fun findCachedView(id: Int): View? = findViewById(id)
}
