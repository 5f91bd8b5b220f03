package app.di.component;

import javax.inject.Provider;

public class StoreProvider implements Provider<Object> {
    public final AppComponent component;

    public StoreProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new StoreComponent bound to this outer component.
        return component.new StoreComponent(null);
    }
}
