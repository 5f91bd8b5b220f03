/*
 * Creates ViewModels for ViewModelProvider from an injected map of ViewModel classes to Providers,
 * choosing one provider per request and calling it each time.
 */
package app.merge.viewmodel;

import javax.inject.Provider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import java.util.Iterator;
import java.util.Map;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    /**
     * An exact key wins; otherwise the first entry, in map iteration order, whose key is the
     * requested class or a subclass of it is used. Asking for a base class B when the map holds A
     * and C, with C extending B, returns C's provider.
     */
    public <T extends ViewModel> T createViewModel(Class<T> modelClass) {
        Provider<ViewModel> creator = this.creators.get(modelClass);
        if (creator == null) {
            Iterator<Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>>> it = this.creators.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    creator = null;
                    break;
                }
                Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> next = it.next();
                if (modelClass.isAssignableFrom(next.getKey())) {
                    creator = next.getValue();
                    break;
                }
            }
        }
        if (creator != null) {
            try {
                return (T) creator.get();
            } catch (Exception e) {
                // Checked or not, any exception from the provider is rethrown wrapped in
                // RuntimeException.
                throw new RuntimeException(e);
            }
        } else {
            // No match, including an empty map, ends here with the class named in the message.
            StringBuilder sb = new StringBuilder();
            sb.append("unknown model class ");
            sb.append(modelClass);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return createViewModel(modelClass);
    }
}
