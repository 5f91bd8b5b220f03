/*
 * Supplies the main coroutine dispatcher after checking that the module is non-null and reading
 * the default dispatcher.
 */
package app.di.component;

import java.util.Objects;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DispatcherProvider implements Provider {
    public final ProviderModule module;

    public DispatcherProvider(ProviderModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // A null module throws NullPointerException here, before either dispatcher is read.
        Objects.requireNonNull(module);
        // Read only so that the dispatcher holder class is initialized first
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // A null from getMain throws NullPointerException with this message, so callers never
        // receive null.
        Objects.requireNonNull(mainDispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return mainDispatcher;
    }
}
