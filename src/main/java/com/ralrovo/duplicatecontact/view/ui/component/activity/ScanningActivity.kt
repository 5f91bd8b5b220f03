/*
 * Shows a contact scan screen that either plays a progress animation over the contacts passed in
 * the intent or goes straight to a tabbed result view. onCreate reads the "doScanning",
 * "from_page" and "contact" extras. When scanning, it starts a Timer that runs a ScanProgressTask
 * every 80 ms, sharing a one-element counter array and the timer with that task. Otherwise it
 * hides the scanning layout and shows the result layout. Unless from_page is 8, it builds a 4- or
 * 6-tab pager, picks the starting tab from from_page and colours the matching header, and
 * onDestroy cancels the timer.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import app.ViewIds
import app.net.result.ErrorDetails
import app.scan.state.AppUtils
import app.scan.base.BaseActivity
import app.contacts.callback.listeners.ContactsLoadCallback
import app.contact.adapter.ScanPagerAdapter
import app.scan.adapter.listener.ScanProgressTask
import app.scan.adapter.listener.ScanTabListener
import app.merge.viewmodel.NameResultViewModel
import app.merge.viewmodel.ViewModelFactory

import com.google.android.material.tabs.TabLayout
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.utils.DonutProgress

import java.util.ArrayList
import java.util.Timer

/**
 * Implements ContactsLoadCallback so that, once initViews registers this activity as the view
 * model's listener, load results arrive in onContactListLoaded and onContactListError.
 */
class ScanningActivity : BaseActivity(), ContactsLoadCallback {

    var tabLayout: TabLayout? = null
    var pagerAdapter: ScanPagerAdapter? = null
    @JvmField var scanningLayout: RelativeLayout? = null
    @JvmField var afterScanningLayout: RelativeLayout? = null
    /**
     * The six header texts are assigned only when the tabs are built (fromPage other than 8), so
     * they stay null otherwise, and setTabHighlight reaches them through safe calls.
     */
    var headerText1: TextView? = null
    var headerText2: TextView? = null
    var headerText3: TextView? = null
    var headerText4: TextView? = null
    var headerText5: TextView? = null
    var headerText6: TextView? = null
    /**
     * Filled from the "contact" extra; if that extra is absent this stays null and the progress
     * animation is skipped.
     */
    var contacts: ArrayList<Contact>? = null
    lateinit var viewPager: ViewPager
    /**
     * Must be assigned before initViews runs, because reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var scanViewModel: NameResultViewModel

    /**
     * Chooses the starting tab in onCreate, where the value 8 skips the whole tab setup; a missing
     * extra yields the default 0.
     */
    @JvmField var fromPage: Int? = 0
    /**
     * Kept as a field only so onDestroy can cancel the timer that onCreate started.
     */
    private var scanTimer: Timer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.viewPager = findViewById<ViewPager>(R.id.container_scan)!!
        this.tabLayout = findViewById(R.id.tabs_scan)
        scanningLayout = findViewById(R.id.rl_scanning)
        afterScanningLayout = findViewById(R.id.rl_after_Scanning)

        val doScanning = intent.getBooleanExtra("doScanning", false)
        fromPage = intent.getIntExtra("from_page", 0)
        contacts = intent.getParcelableArrayListExtra("contact")

        // If doScanning is true but contacts is null, neither branch changes visibility, so both
        // layouts keep whatever visibility the layout file gives them.
        if (doScanning) {
            contacts?.let {
                val updateSize = findViewById<TextView>(R.id.updateSize)!!
                val totalSize = findViewById<TextView>(R.id.totalSize)!!
                val appName = findViewById<TextView>(R.id.appName)!!
                val donutProgress = findViewById<DonutProgress>(R.id.donut_progress)!!
                donutProgress.finishedStrokeColor = resources.getColor(R.color.colorCard)
                donutProgress.unfinishedStrokeWidth = 5f
                // The total label is a slash plus the shared count, so a count of 250 shows
                // "/250".
                totalSize.text = "/" + AppUtils.contactCount
                totalSize.setTextColor(resources.getColor(R.color.colorPrimary))
                val counter = intArrayOf(1) // Use array instead of int to modify it in nested class
                // The maximum comes from the shared AppUtils.contactCount, which
                // onContactListLoaded sets, and not from the size of the list taken from the
                // intent.
                donutProgress.max = AppUtils.contactCount
                val timer = Timer()
                scanTimer = timer
                // Runs with no initial delay and an 80 ms period on the Timer's own background
                // thread. The task receives the counter array and the timer itself along with the
                // views it works on.
                timer.scheduleAtFixedRate(
                    ScanProgressTask(
                        this@ScanningActivity,
                        appName,
                        it,
                        counter,
                        donutProgress,
                        updateSize,
                        timer
                    ), 0, 80 // Period between timer ticks (in milliseconds)
                )
            }
        } else {
            // Reached when doScanning is false; this swaps straight to the result layout.
            if (scanningLayout != null) {
                scanningLayout!!.visibility = View.GONE
            }
            if (afterScanningLayout != null) {
                afterScanningLayout!!.visibility = View.VISIBLE
            }
        }
        // The view from rootView is appended into the container looked up by ViewIds.adsbottom on
        // every path, whether or not scanning runs.
        val parentLayout = findViewById<LinearLayout>(ViewIds.adsbottom)!!
        parentLayout.addView(rootView)


        // getIntExtra never returns null, so in practice only the value 8 skips the tabs; the null
        // check covers the field's nullable type.
        if (fromPage == null || fromPage != 8) {
            var tabCount = 0
            // API 29 and above get 4 tabs and older versions get 6. The same number is used as the
            // offscreen page limit, so every page stays loaded.
            if (Build.VERSION.SDK_INT >= 29) {
                pagerAdapter = ScanPagerAdapter(supportFragmentManager, 4)
                tabCount = 4
            } else {
                pagerAdapter = ScanPagerAdapter(supportFragmentManager, 6)
                tabCount = 6
            }
            viewPager?.offscreenPageLimit = tabCount
            viewPager?.adapter = pagerAdapter
            // Passing true for autoRefresh makes the tabs follow the adapter, so the tab count
            // equals the adapter's page count.
            tabLayout?.setupWithViewPager(viewPager!!, true)
            val mInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // All six tab views come from this single inflated layout, which has no parent. Each
            // RelativeLayout found in it is then moved into a tab as that tab's custom view.
            val mCustomView: View = mInflater.inflate(R.layout.after_scanning_tab, null, false)
            val tab1 = mCustomView.findViewById<View>(R.id.rl_tab1) as RelativeLayout
            val tab2 = mCustomView.findViewById<View>(R.id.rl_tab2) as RelativeLayout
            val tab3 = mCustomView.findViewById<View>(R.id.rl_tab3) as RelativeLayout
            val tab4 = mCustomView.findViewById<View>(R.id.rl_tab4) as RelativeLayout
            val tab5 = mCustomView.findViewById<View>(R.id.rl_tab5) as RelativeLayout
            val tab6 = mCustomView.findViewById<View>(R.id.rl_tab6) as RelativeLayout
            headerText1 = mCustomView.findViewById<View>(R.id.header_text) as TextView
            headerText2 = mCustomView.findViewById<View>(R.id.header_text2) as TextView
            headerText3 = mCustomView.findViewById<View>(R.id.header_text3) as TextView
            headerText4 = mCustomView.findViewById<View>(R.id.header_text4) as TextView
            headerText5 = mCustomView.findViewById<View>(R.id.header_text5) as TextView
            headerText6 = mCustomView.findViewById<View>(R.id.header_text6) as TextView


            // On a 4-tab device, getTabAt(4) and getTabAt(5) return null, so tab5 and tab6 are
            // never attached, and their headers only change colour without showing.
            tabLayout?.getTabAt(0)?.customView = tab1
            tabLayout?.getTabAt(1)?.customView = tab2
            tabLayout?.getTabAt(2)?.customView = tab3
            tabLayout?.getTabAt(3)?.customView = tab4
            tabLayout?.getTabAt(4)?.customView = tab5
            tabLayout?.getTabAt(5)?.customView = tab6


            val title = resources.getString(R.string.scan_result)
            setToolbarTitle(title)
            setupBackArrow(true)
            // Maps from_page to a zero-based page and a one-based highlight. The values 0, 1 and 7
            // go to page 0 with highlight 1, and each n from 2 to 6 goes to page n−1 with
            // highlight n. Any other value, such as 9, leaves the pager's default page and colours
            // no header.
            when (fromPage) {

                1, 0, 7 -> {
                    viewPager?.currentItem = 0
                    tabLayout?.getTabAt(0)?.select()
                    setTabHighlight(1)
                }
                2 -> {
                    viewPager?.currentItem = 1
                    tabLayout?.getTabAt(1)?.select()
                    setTabHighlight(2)
                }

                3 -> {
                    viewPager?.currentItem = 2
                    tabLayout?.getTabAt(2)?.select()
                    setTabHighlight(3)
                }
                4 -> {
                    viewPager?.currentItem = 3
                    tabLayout?.getTabAt(3)?.select()
                    setTabHighlight(4)
                }
                5 -> {
                    viewPager?.currentItem = 4
                    tabLayout?.getTabAt(4)?.select()
                    setTabHighlight(5)
                }
                6 -> {
                    viewPager?.currentItem = 5
                    tabLayout?.getTabAt(5)?.select()
                    setTabHighlight(6)
                }
            }

            // The tab listener is added only after the initial tab is selected, so that first
            // selection is not delivered to ScanTabListener.
            tabLayout?.setSelectedTabIndicatorColor(
                resources.getColor(R.color.white)
            )
            tabLayout?.addOnTabSelectedListener(ScanTabListener(this))
        }

    }

    /**
     * selector is a one-based tab index from 1 to 6. The matching header turns white and the other
     * five take the header_text colour, e.g. selector 3 whitens headerText3 only. Values outside 1
     * to 6 change nothing.
     */
    fun setTabHighlight(selector: Int) {

        if (selector == 1) {
            headerText1?.let {
                it.setTextColor(resources.getColor(R.color.white))
            }
            headerText2?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText3?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText4?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText5?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText6?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
        } else if (selector == 2) {
            headerText2?.let {
                it.setTextColor(resources.getColor(R.color.white))
            }
            headerText1?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText3?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText4?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText5?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText6?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
        } else if (selector == 3) {
            headerText3?.let {
                it.setTextColor(resources.getColor(R.color.white))
            }
            headerText1?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText2?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText4?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText5?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText6?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
        } else if (selector == 4) {
            headerText4?.let {
                it.setTextColor(resources.getColor(R.color.white))
            }
            headerText1?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText2?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText3?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText5?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText6?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
        } else if (selector == 5) {
            headerText5?.let {
                it.setTextColor(resources.getColor(R.color.white))
            }
            headerText1?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText2?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText3?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText4?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText6?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
        } else if (selector == 6) {
            headerText6?.let {
                it.setTextColor(resources.getColor(R.color.white))
            }
            headerText1?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText2?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText3?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText4?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
            headerText5?.let {
                it.setTextColor(resources.getColor(R.color.header_text))
            }
        }
    }

    /**
     * A non-empty result records its size in `AppUtils.contactCount`, which `onCreate` reads for
     * the progress maximum and total label; an empty one is not reloaded.
     */
    override fun onContactListLoaded(contacts: ArrayList<Contact>) {
        if (contacts.isNotEmpty()) {
            AppUtils.contactCount = contacts.size
        }

    }

    /**
     * Creates the NameResultViewModel through the factory and registers this activity as its
     * listener. This connects the load callbacks below to the view model.
     */
    override fun initViews() {
        scanViewModel = viewModelFactory.createViewModel(NameResultViewModel::class.java)
        scanViewModel.listener = this
    }

    /**
     * Errors are received here but change neither AppUtils.contactCount nor the views.
     */
    override fun onContactListError(error: ErrorDetails) {

    }

    /**
     * Supplies scanning_page as this screen's layout resource to BaseActivity.
     */
    override fun getLayoutResId(): Int = R.layout.scanning_page

    override fun onDestroy() {
        // The scan animation's timer stops with the screen.
        scanTimer?.cancel()
        super.onDestroy()
    }

}
