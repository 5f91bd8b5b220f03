package app.di.component;

import javax.inject.Provider;

public class CacheProvider implements Provider<Object> {
    public final AppComponent component;

    public CacheProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new ScanningActivitySubcomponentFactory of this component.
        return component.new ScanningActivitySubcomponentFactory(null);
    }
}
