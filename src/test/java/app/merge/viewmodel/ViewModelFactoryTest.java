/*
 * Checks how ViewModelFactory looks up a map from view-model class to provider. It also checks one
 * ScopedProvider rule: a provider whose factory re-enters get, and so builds two objects, must
 * fail with IllegalStateException.
 */
package app.merge.viewmodel;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.inject.ScopedProvider;
import app.scan.base.BaseFragment2;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import org.junit.Test;

public class ViewModelFactoryTest {

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ViewModelFactory factory() {
        // LinkedHashMap keeps insertion order, so anything iterating the map sees HistoryViewModel
        // first.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
        // The same entries AppComponent puts in its map for these two classes.
        creators.put(HistoryViewModel.class, (Provider) SimpleViewModelProvider.InstanceHolder.INSTANCE);
        creators.put(MergeStatusViewModel.class, (Provider) MergeStatusViewModelProvider.InstanceHolder.INSTANCE);
        return new ViewModelFactory(creators);
    }

    @Test
    public void viewModelProviderGetsTheClassOfItsKey() {
        // VcfBackupFragment asks for HistoryViewModel; the provider registered for it must build one.
        ViewModel viewModel = new ViewModelProvider(new ViewModelStore(), factory()).get(HistoryViewModel.class);
        assertTrue(viewModel instanceof HistoryViewModel);
    }

    @Test
    public void aSubclassKeyServesItsBaseClass() {
        // BaseFragment2 has no entry of its own; the test expects the MergeStatusViewModel creator
        // to answer for it.
        ViewModel viewModel = factory().createViewModel(BaseFragment2.class);
        assertTrue(viewModel instanceof MergeStatusViewModel);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aClassWithNoCreatorIsRejected() {
        // ScanViewModel is not in the map, so creating it must throw IllegalArgumentException.
        factory().createViewModel(ScanViewModel.class);
    }

    @Test(expected = IllegalStateException.class)
    public void aScopedProviderThatBuildsTwoObjectsOnReentryIsRejected() {
        ScopedProvider[] provider = new ScopedProvider[1];
        int[] calls = {0};
        // The first call re-enters get before returning. The nested call sees calls[0] at 1 and
        // returns its own object, then the outer call returns a second one.
        provider[0] = new ScopedProvider(() -> {
            if (calls[0]++ == 0) {
                provider[0].get();
            }
            return new Object();
        });
        provider[0].get();
    }
}
