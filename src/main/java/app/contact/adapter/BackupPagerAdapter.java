/*
 * Supplies a view pager with two backup pages: the VCF page at position 0 and the PDF page at
 * every other position. Both are built once in the constructor and returned again on each request.
 */
package app.contact.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.contacts.ui.PdfBackupFragment;
import app.contacts.ui.VcfBackupFragment;

import androidx.fragment.app.FragmentPagerAdapter;

public final class BackupPagerAdapter extends FragmentPagerAdapter {
    public final int pageCount;
    public VcfBackupFragment firstPage;
    public PdfBackupFragment secondPage;

    public BackupPagerAdapter(FragmentManager fm, int pageCount) {
        // The same int is passed to the superclass constructor and also kept as the count that
        // getCount reports.
        super(fm, pageCount);
        this.pageCount = pageCount;
        firstPage = new VcfBackupFragment();
        secondPage = new PdfBackupFragment();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
       // Positions past 1 get the PDF page as well, so the count decides how many pages repeat it.
       return position == 0 ? firstPage : secondPage;
    }
}
