// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): Resources extensions.
package com.simplemobiletools.commons.extensions

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

/** The drawable tinted with [color] at [alpha] (0-255). */
fun Resources.getColoredDrawableWithColor(drawableId: Int, color: Int, alpha: Int = 255): Drawable {
    val drawable = getDrawable(drawableId, null).mutate()
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    drawable.alpha = alpha
    return drawable
}
