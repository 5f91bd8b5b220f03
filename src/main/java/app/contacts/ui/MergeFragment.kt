/*
 * Shows two pages in a ViewPager whose tabs carry custom views inflated from custom_switch. Once
 * the view exists, it builds the pager adapter on the child fragment manager and links the
 * TabLayout to the pager. It then installs the two tab views, sets the toolbar title and removes
 * the selection indicator. Tab changes go to TabTitleListener together with both header texts.
 * initViewModel creates a MergeStatusViewModel through the factory when one is set, without
 * keeping the result.
 */
package app.contacts.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.contact.adapter.TwoPagePagerAdapter
import app.merge.viewmodel.MergeStatusViewModel
import app.merge.viewmodel.ViewModelFactory
import app.scan.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.ralrovo.duplicatecontact.R

class MergeFragment : BaseFragment() {
  
    private lateinit var viewPager: ViewPager
    
    private var tabLayout: TabLayout? = null
    /**
     * Exposed as a plain Java field; while it is null, initViewModel creates nothing.
     */
    @JvmField
    var viewModelFactory: ViewModelFactory? = null

    private var pagerAdapter: TwoPagePagerAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_merge
    }



    override fun onPauseHook() {
      
    }

    override fun onResumeHook() {
        
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

     
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fragment's child fragment manager owns the pages, since it is itself a page.
        pagerAdapter = TwoPagePagerAdapter(childFragmentManager, 2)
        viewPager = view.findViewById(R.id.container_merge)

        viewPager.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps the other page alive when switching tabs.
        viewPager.offscreenPageLimit = 2
        tabLayout = view.findViewById(R.id.tabs_merge)
        tabLayout?.setupWithViewPager(viewPager, true)

        // activity!! throws if the fragment is detached at this point.
        val inflater= activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.custom_switch, null, false)

        val tab1 = layout.findViewById(R.id.rl_tab1) as RelativeLayout
        val tab2 = layout.findViewById(R.id.rl_tab2) as RelativeLayout


        val tabText1 = layout.findViewById(R.id.header_text) as TextView
        val tabText2 = layout.findViewById(R.id.header_text2) as TextView

        // Both tabs exist only because setupWithViewPager built one tab per adapter page; with
        // fewer pages getTabAt returns null and !! throws.
        tabLayout!!.getTabAt(0)!!.setCustomView(tab1)
        tabLayout!!.getTabAt(1)!!.setCustomView(tab2)


        var title = resources.getString(R.string.du_contact_title)
        setToolbarTitle(title)
        // Passing null removes the indicator drawable, so only the custom views mark the selected
        // tab.
        tabLayout?.setSelectedTabIndicator(null)
        // Only the first header is coloured here, matching the tab selected at start;
        // TabTitleListener receives both texts for later changes.
        tabText1.setTextColor(resources.getColor(R.color.white))
        tabLayout?.addOnTabSelectedListener(TabTitleListener(this,tabText1,tabText2))
    }

    

    /**
     * Initializes the view model.
     */
    override fun initViewModel() {
        viewModelFactory?.let {
            it.create(MergeStatusViewModel::class.java)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
