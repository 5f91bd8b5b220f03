/*
 * Supplies ViewPager pages from fragment instances built once in the constructor. The page count
 * decides how many exist: four for the duplicate and missing-field scans, and six when the most
 * contacted and unused pages are added.
 */
package app.contact.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.contacts.ui.DupliByNameFragment;
import app.contacts.ui.DuplicateByNumberFragment;
import app.contacts.ui.MostContactedFragment;
import app.contacts.ui.NoNameFragment;
import app.contacts.ui.UnusedContactsFragment;
import app.contacts.ui.NoNumberFragment;

/**
 * Serves the scan result pages, created once in the constructor: duplicates by number, duplicates
 * by name, contacts without number, contacts without name, and with six pages also the most
 * contacted and the unused contacts.
 */
public final class ScanPagerAdapter extends FragmentPagerAdapter {
    public final int pageCount;
    public DuplicateByNumberFragment duplicateByNumberFragment;
    public DupliByNameFragment duplicateByNameFragment;
    public NoNumberFragment noNumberFragment;
    public NoNameFragment noNameFragment;
    public MostContactedFragment mostContactedFragment;
    public UnusedContactsFragment unusedContactsFragment;

    public ScanPagerAdapter(FragmentManager fm, int pageCount) {
        // With this behavior the pager signals the visible page through setUserVisibleHint instead
        // of limiting the lifecycle of the other pages.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.pageCount = pageCount;
        duplicateByNumberFragment = new DuplicateByNumberFragment();
        duplicateByNameFragment = new DupliByNameFragment();
        noNumberFragment = new NoNumberFragment();
        noNameFragment = new NoNameFragment();
        // With a pageCount of 4 or less the last two fields stay null. getCount then keeps the
        // pager from asking for positions 4 and 5.
        if (pageCount > 4) {
            mostContactedFragment = new MostContactedFragment();
            unusedContactsFragment = new UnusedContactsFragment();
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem returns the same stored instances each time. Position 5, and any higher
        // position, falls to unusedContactsFragment.
        switch (position) {
            case 0:
                return duplicateByNumberFragment;
            case 1:
                return duplicateByNameFragment;
            case 2:
                return noNumberFragment;
            case 3:
                return noNameFragment;
            case 4:
                return mostContactedFragment;
            default:
                return unusedContactsFragment;
        }
    }
}
