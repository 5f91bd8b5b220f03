// Stand-in for Simple-Commons (com.simplemobiletools.commons, not served): String extensions.
package com.simplemobiletools.commons.extensions

import android.telephony.PhoneNumberUtils

/** The number with formatting characters removed ("+1 (555) 010-99" becomes "+155501099"). */
fun String.normalizePhoneNumber(): String = PhoneNumberUtils.normalizeNumber(this)
