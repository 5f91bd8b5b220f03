package app.di.component;

import javax.inject.Provider;

public class StoreProvider implements Provider<Object> {
    public final AppComponent component;

    public StoreProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new CoreBInjectorFactory of this component.
        return component.new CoreBInjectorFactory(null);
    }
}
