/*
 * Feeds the main view pager its pages: home at position 0, merge at 1 and backup at every other
 * position. Each page is built once in the constructor and reused for every getItem call.
 */
package app.contact.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.contacts.ui.BackupFragment;
import app.contacts.ui.HomeFragment;
import app.contacts.ui.MergeFragment;

import androidx.fragment.app.FragmentPagerAdapter;

public final class ThreePagePagerAdapter extends FragmentPagerAdapter {
    public final int pageCount;
    public HomeFragment firstPage;
    public MergeFragment secondPage;
    public BackupFragment thirdPage;


    public ThreePagePagerAdapter(FragmentManager fm, int pageCount) {
        // The same int goes to the superclass constructor and is kept as the page count.
        super(fm, pageCount);
        this.pageCount = pageCount;
        firstPage = new HomeFragment();
        secondPage = new MergeFragment();
        thirdPage = new BackupFragment();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
       // With a count above 3, every extra position would get the backup page again.
       return position == 0 ? firstPage : position == 1 ? secondPage : thirdPage;
    }


}
