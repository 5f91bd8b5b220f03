/*
 * Activity extension properties for the settings layout. Each read calls findViewById again and
 * throws NullPointerException through !! when the current content view lacks the id.
 */
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.ralrovo.duplicatecontact.R

// Views of R.layout.activity_setting, as the Kotlin Android Extensions plugin would give them.
val Activity.contacts_to_display: View get() = findViewById<View>(R.id.contacts_to_display)!!
val Activity.auto_backup: View get() = findViewById<View>(R.id.auto_backup)!!
val Activity.switch_auto_back: SwitchCompat get() = findViewById<SwitchCompat>(R.id.switch_auto_back)!!
val Activity.ads_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ads_layout)!!
