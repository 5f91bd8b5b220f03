/*
 * Moves the scanning screen's pager to the selected tab's page, highlights that tab and requests a
 * full-screen ad, for tab positions 0 to 5. For positions 0, 1, 4 and 5 it also asks the matching
 * fragment's view model to load its list, and skips that step when the pager adapter, fragment or
 * view model is null. Positions 2 and 3 only switch page and highlight. A null tab or any other
 * position does nothing beyond the log line.
 */
package app.scan.adapter.listener;

import app.ads.AdHandler;
import app.util.LogUtil;
import app.contacts.ui.DupliByNameFragment;
import app.contacts.ui.DuplicateByNumberFragment;
import app.contacts.ui.MostContactedFragment;
import app.contacts.ui.UnusedContactsFragment;
import app.merge.viewmodel.DuplicateByNameViewModel;
import app.merge.viewmodel.DuplicateByNumberViewModel;
import app.merge.viewmodel.MergeResultViewModel;
import app.merge.viewmodel.ScanResultViewModel;

import com.google.android.material.tabs.TabLayout;
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity;

public final class ScanTabListener implements TabLayout.OnTabSelectedListener {
    public final ScanningActivity activity;

    public ScanTabListener(ScanningActivity activity) {
        this.activity = activity;
    }

    /**
     * Only onTabSelected reacts to a tab; onTabReselected and onTabUnselected do nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Prints the position on every selection, or null for a null tab, to standard output.
        System.out.println(LogUtil.builder("tab = [")
                .append(tab != null ? Integer.valueOf(tab.getPosition()) : null).append(']').toString());
        // Boxed so that a null tab gives null, which fails every branch below.
        Integer position = tab != null ? tab.getPosition() : null;


        if (position != null && position.intValue() == 1) {
            activity.getViewPager().setCurrentItem(1);
            // Each branch passes the tab position plus one to setTabHighlight; here, tab 1 gives
            // 2.
            activity.setTabHighlight(2);
            if (activity.getPagerAdapter() != null) {
                DupliByNameFragment byNameFragment = activity.getPagerAdapter().duplicateByNameFragment;
                if (byNameFragment != null) {
                    DuplicateByNameViewModel byNameViewModel = byNameFragment.byNameViewModel;
                    if (byNameViewModel != null) {
                        // The load runs every time this tab is selected, not only the first time.
                        byNameViewModel.loadDuplicates();
                    }
                }
            }

            // In each branch, the ad request comes after the page switch and any load request.
            AdHandler.getInstance().showFullAds(activity, false);


        } else if (position != null && position.intValue() == 0) {
            activity.getViewPager().setCurrentItem(0);
            activity.setTabHighlight(1);
            if (activity.getPagerAdapter() != null) {
                DuplicateByNumberFragment byNumberFragment = activity.getPagerAdapter().duplicateByNumberFragment;
                if (byNumberFragment != null) {
                    DuplicateByNumberViewModel duplicateViewModel = byNumberFragment.viewModel;
                    if (duplicateViewModel != null) {
                        // Tab 0 follows the same null-guarded chain as tab 1, through the
                        // by-number fragment's view model.
                        duplicateViewModel.loadDuplicates();
                    }
                }
            }

            AdHandler.getInstance().showFullAds(activity, false);

        } else if (position != null && position.intValue() == 2) {
            activity.getViewPager().setCurrentItem(2);
            // Tabs 2 and 3 ask no fragment to load anything.
            activity.setTabHighlight(3);

            AdHandler.getInstance().showFullAds(activity, false);

        } else if (position != null && position.intValue() == 3) {
            activity.getViewPager().setCurrentItem(3);
            activity.setTabHighlight(4);

            AdHandler.getInstance().showFullAds(activity, false);

        } else if (position != null && position.intValue() == 4) {
            activity.getViewPager().setCurrentItem(4);
            activity.setTabHighlight(5);
            if (activity.getPagerAdapter() != null) {
                MostContactedFragment mostContactedFragment = activity.getPagerAdapter().mostContactedFragment;
                if (mostContactedFragment != null) {
                    ScanResultViewModel mostContactedViewModel = mostContactedFragment.mostContactedViewModel;
                    if (mostContactedViewModel != null) {
                        // The view model hands itself to its own use case's query method.
                        mostContactedViewModel.contactUseCase.getContactsFromMostContactedTable(mostContactedViewModel);
                    }
                }
            }

            AdHandler.getInstance().showFullAds(activity, false);

        } else if (position != null && position.intValue() == 5) {
            activity.getViewPager().setCurrentItem(5);
            activity.setTabHighlight(6);
            if (activity.getPagerAdapter() != null) {
                UnusedContactsFragment noNumberFragment = activity.getPagerAdapter().unusedContactsFragment;
                if (noNumberFragment != null) {
                    MergeResultViewModel viewModel = noNumberFragment.viewModel;
                    if (viewModel != null) {
                        // As on tab 4, the view model passes itself to its use case, here for the
                        // unused-contact query.
                        viewModel.contactUseCase.getContactsFromUnusedContactTable(viewModel);
                    }
                }
            }

            AdHandler.getInstance().showFullAds(activity, false);

        }
    }
}
