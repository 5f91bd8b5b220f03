/*
 * Feeds a view pager the two merge pages: by number at position 0 and by name at any other
 * position. Each is built once when the adapter is made.
 */
package app.contact.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.contacts.ui.MergeByNameFragment;
import app.contacts.ui.MergeByNumberFragment;

import androidx.fragment.app.FragmentPagerAdapter;

public final class TwoPagePagerAdapter extends FragmentPagerAdapter {
    public final int pageCount;
    public MergeByNumberFragment firstPage;
    public MergeByNameFragment secondPage;


    public TwoPagePagerAdapter(FragmentManager fm, int pageCount) {
        // The same int goes to the superclass constructor and is stored as the count that getCount
        // reports.
        super(fm, pageCount);
        this.pageCount = pageCount;
        firstPage = new MergeByNumberFragment();
        secondPage = new MergeByNameFragment();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
       // A count above 2 would repeat the by-name page at every extra position.
       return position == 0 ? firstPage : secondPage;
    }


}
