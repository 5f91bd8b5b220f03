// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): helpers' background runner.
package com.simplemobiletools.commons.helpers

import android.os.Looper

/** Runs the callback on a new thread when called on the main thread, else right here. */
fun ensureBackgroundThread(callback: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Thread { callback() }.start()
    } else {
        callback()
    }
}
