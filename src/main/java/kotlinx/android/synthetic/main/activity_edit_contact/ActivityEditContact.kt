/*
 * Extension properties on Activity that look up views of the edit-contact layout by id. Each
 * getter calls findViewById on every read and keeps no cache. The !! turns a missing view into a
 * NullPointerException, so the getters work only after setContentView has set a layout that holds
 * these ids.
 */
package kotlinx.android.synthetic.main.activity_edit_contact

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralrovo.duplicatecontact.R

// Views of R.layout.activity_edit_contact, as the Kotlin Android Extensions plugin would give them.
val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.tv_parent_email: TextView get() = findViewById<TextView>(R.id.tv_parent_email)!!
val Activity.et_edit_name: EditText get() = findViewById<EditText>(R.id.et_edit_name)!!
val Activity.et_edit_number: EditText get() = findViewById<EditText>(R.id.et_edit_number)!!
val Activity.et_edit_number_2: EditText get() = findViewById<EditText>(R.id.et_edit_number_2)!!
/**
 * Typed as plain View, so callers get only View methods such as setting a click listener.
 */
val Activity.button_add_more: View get() = findViewById<View>(R.id.button_add_more)!!
val Activity.iv_redcross: ImageView get() = findViewById<ImageView>(R.id.iv_redcross)!!
val Activity.tv_save: TextView get() = findViewById<TextView>(R.id.tv_save)!!
val Activity.iv_camera: ImageView get() = findViewById<ImageView>(R.id.iv_camera)!!
val Activity.iv_imgdown_name: ImageView get() = findViewById<ImageView>(R.id.iv_imgdown_name)!!
val Activity.iv_imgdown_number: ImageView get() = findViewById<ImageView>(R.id.iv_imgdown_number)!!
val Activity.rl_edit_name: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_edit_name)!!
val Activity.rl_edit_num_2: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_edit_num_2)!!
/**
 * The settings layout's accessors declare a property with the same name, so the import decides
 * which one a caller gets.
 */
val Activity.ads_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ads_layout)!!
val Activity.iv_dp: ImageView get() = findViewById<ImageView>(R.id.iv_dp)!!
