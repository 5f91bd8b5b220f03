/*
 * Builds a new ViewModelFactory on every get(), reading the class-to-provider map from the wrapped
 * provider at that moment rather than when this provider is constructed.
 */
package app.merge.viewmodel;

import javax.inject.Provider;
import androidx.lifecycle.ViewModel;
import java.util.Map;

public final class ViewModelFactoryProvider implements Provider {
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> factoryMapProvider;

    public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> factoryMapProvider) {
        this.factoryMapProvider = factoryMapProvider;
    }

    @Override
    public Object get() {
        return new ViewModelFactory(this.factoryMapProvider.get());
    }
}
