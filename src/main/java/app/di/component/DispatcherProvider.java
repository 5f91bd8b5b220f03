package app.di.component;

import java.util.Objects;

import javax.inject.Provider;

import p.a.d0;
import p.a.s_2;
import p.a.x0;

public final class DispatcherProvider implements Provider {
    public final ProviderModule module;

    public DispatcherProvider(ProviderModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Fails at once if the module was never supplied.
        Objects.requireNonNull(module);
        // Read only so that the dispatcher holder class is initialized first
        s_2 dispatcher = d0.a;
        x0 mainDispatcher = p.a.a.n.b;
        // Throws instead of handing null to the injector as the dispatcher.
        Objects.requireNonNull(mainDispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return mainDispatcher;
    }
}
