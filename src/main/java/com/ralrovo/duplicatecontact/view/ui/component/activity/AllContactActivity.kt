/*
 * onCreate reads the extra once and uses it for both the title and the page choice. On a fresh
 * start it shows the progress dialog before adding the page. The page ends that dialog by calling
 * refreshViews.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity

import android.os.Bundle
import android.widget.LinearLayout
import app.contacts.ui.AllAccountFragment
import app.contacts.ui.AllContactFragment
import app.merge.viewmodel.ViewModelFactory
import app.scan.base.BaseActivity
import com.ralrovo.duplicatecontact.R

/**
 * All contacts (FROM_WHERE 0, AllContactFragment) or all accounts (FROM_WHERE 1,
 * AllAccountFragment), with a progress dialog while the page loads.
 */
class AllContactActivity : BaseActivity() {

    lateinit var viewModelFactory: ViewModelFactory
    @JvmField var fromWhere: Int = 0

    override fun getLayoutResId(): Int = R.layout.activity_all_contact

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromWhere = intent.getIntExtra("FROM_WHERE", 0)
        setToolbarTitle(resources.getString(if (fromWhere == 1) R.string.all_accounts else R.string.all_contacts))
        setupBackArrow(true)
        // After recreation the fragment manager restores the page itself, so adding it again would
        // stack a second copy. In that case no progress dialog is shown either.
        if (savedInstanceState == null) {
            showProgress()
            supportFragmentManager.beginTransaction()
                .replace(R.id.all_contact_container, if (fromWhere == 1) AllAccountFragment() else AllContactFragment())
                .commit()
        }
        // This runs on every create, including recreation, so the slot is filled each time the
        // activity is built.
        findViewById<LinearLayout>(R.id.ads_layout)!!.addView(rootView)
    }

    fun showProgress() {
        showProgressDialog()
    }

    fun hideProgress() {
        dismissProgressDialog()
    }

    /** Called by the page once its list is shown (or found empty). */
    fun refreshViews() {
        hideProgress()
    }
}
