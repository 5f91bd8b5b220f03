/*
 * Hosts a two-page pager of backups, with file path lists read from the launching intent, and a
 * tab strip whose tabs use custom header views instead of plain titles. Both tab headers come from
 * one inflated layout, start in a fixed state (first tab shows its icon, second shows its text),
 * and are then handed with a slide-in animation to a tab listener that reacts to tab changes. Back
 * navigation is layered: a back press first leaves selection mode on the visible page, then
 * returns from the second page to the first, and only on the first page with no selection does it
 * close the activity.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.ViewIds
import app.scan.base.BaseActivity
import app.contact.adapter.BackupPagerAdapter
import app.scan.adapter.listener.MyBackupsTabListener
import app.merge.viewmodel.MergeViewModel
import app.merge.viewmodel.ViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.ralrovo.duplicatecontact.R
import javax.inject.Inject

class MyBackupsActivity : BaseActivity() {
    var vcfList: ArrayList<String>? = null
    var pdfList: ArrayList<String>? = null
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    var tabLayout: TabLayout? = null
    /**
     * Its firstPage and secondPage fragments are read directly in onBackPressed.
     */
    lateinit var pagerAdapter: BackupPagerAdapter
    lateinit var viewPager: ViewPager

    override fun getLayoutResId(): Int {
        return R.layout.activity_my_backups
    }

    override fun initViews() {
        viewModelFactory.createViewModel<MergeViewModel?>(MergeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vcfList = getIntent().getStringArrayListExtra("vcfList")
        pdfList = getIntent().getStringArrayListExtra("pdfList")
        // Debug messages are built but not logged
        StringBuilder().append("Alex Test onCreate vcfList: ").append(vcfList?.size).toString()
        StringBuilder().append("Alex Test onCreate pdfList: ").append(pdfList?.size).toString()

        pagerAdapter = BackupPagerAdapter(supportFragmentManager, 2)
        viewPager = findViewById<ViewPager>(R.id.container_bkup)!!
        viewPager.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both fragments and their views alive, so either
        // page's views can be reached while it is showing.
        viewPager.offscreenPageLimit = 2
        tabLayout = findViewById(R.id.tabs_bkup)

        // The second argument makes the tabs rebuild when the pager adapter's data changes.
        tabLayout?.setupWithViewPager(viewPager, true)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val lytCustom = inflater.inflate(R.layout.mybackups_tab, null, false)

        val rlHeaderHome1 = lytCustom.findViewById<View>(R.id.rl_tab1_bkup) as RelativeLayout
        val rlHeaderHome2 = lytCustom.findViewById<View>(R.id.rl_tab2_bkup) as RelativeLayout

        val tvScaned = lytCustom.findViewById<View>(R.id.bkup_header_text) as TextView
        val tvFixed = lytCustom.findViewById<View>(R.id.bkup_header_text2) as TextView

        val imgScan = lytCustom.findViewById<View>(R.id.bkup_header_icon) as ImageView
        val imgFix = lytCustom.findViewById<View>(R.id.bkup_header_icon2) as ImageView

        val pushTopIn =
            AnimationUtils.loadAnimation(applicationContext, R.anim.push_top_in)


        // Each custom header replaces the default tab view, so these tabs show no plain title.
        tabLayout!!.getTabAt(0)!!.setCustomView(rlHeaderHome1)

        tabLayout!!.getTabAt(1)!!.setCustomView(rlHeaderHome2)



        setToolbarTitle(resources.getString(R.string.my_backup))
        setupBackArrow(true)

        // The first tab starts with its icon showing and its text hidden.
        tvScaned.visibility = View.GONE
        imgScan.visibility = View.VISIBLE

        // The second tab starts with its text showing in the header color and its icon hidden.
        tvFixed.setTextColor(resources.getColor(R.color.header_text))
        imgFix.visibility = View.GONE
        tvFixed.visibility = View.VISIBLE

        // The default underline indicator is removed.
        tabLayout?.setSelectedTabIndicator(null)


        // All four header views and the animation go to one listener, which gets this activity as
        // well.
        tabLayout?.let { layout ->
            val tabChangeListener = MyBackupsTabListener(
                this@MyBackupsActivity, tvScaned, imgFix, tvFixed, imgScan, pushTopIn
            )
            layout.addOnTabSelectedListener(tabChangeListener)
        }

        findViewById<LinearLayout>(ViewIds.ll_ads)!!.addView(rootView)
    }

    override fun onBackPressed() {
        // Leave selection mode on the current page before navigating back
        var adapter = pagerAdapter
        var handled = false

        // Only the visible page is checked; a selection left on the other page is not cleared
        // here.
        when (viewPager.currentItem) {
            0 -> {
                val fragment1 = adapter.firstPage
                val adapter1 = fragment1.adapter
                // Leaving selection mode clears the adapter's selection, resets the fragment's
                // flag, hides its options menu and hides its share/delete bar, and consumes this
                // back press.
                if (adapter1 != null && adapter1.selectionMode) {
                    adapter1.clearSelection()
                    fragment1.isSelectionMode = false
                    fragment1.setMenuVisibility(false)
                    fragment1.setHasOptionsMenu(false)
                    val shareDeleteLayout =
                        fragment1.requireView().findViewById<LinearLayout>(ViewIds.ll_share_delete_vcf)!!
                    shareDeleteLayout.visibility = View.GONE
                    handled = true
                }
            }

            1 -> {
                val fragment2 = adapter.secondPage
                val adapter2 = fragment2.adapter
                if (adapter2 != null && adapter2.selectionMode) {
                    adapter2.clearSelection()
                    fragment2.selectionMode = false
                    fragment2.setMenuVisibility(false)
                    fragment2.setHasOptionsMenu(false)
                    val shareDeleteLayout =
                        fragment2.requireView().findViewById<LinearLayout>(ViewIds.ll_share_delete_pdf)!!
                    shareDeleteLayout.visibility = View.GONE
                    handled = true
                }
            }
        }

        // With no selection to clear, back from the second page goes to the first page, and only
        // back from the first page runs the default back handling.
        if (!handled) {
            if (viewPager.currentItem != 0) {
                viewPager.currentItem = 0
            } else if (viewPager.currentItem == 0) {
                super.onBackPressed()
            }
        }
    }
}
