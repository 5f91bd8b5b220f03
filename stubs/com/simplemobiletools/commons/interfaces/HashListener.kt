// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): receives the hash of an
// entered pattern / PIN.
package com.simplemobiletools.commons.interfaces

interface HashListener {
    fun onHashReceived(hash: String, type: Int)
}
