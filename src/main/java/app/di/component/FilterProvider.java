package app.di.component;

import javax.inject.Provider;

public class FilterProvider implements Provider<Object> {
    public final AppComponent component;

    public FilterProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new FilterComponent bound to this outer component.
        return component.new FilterComponent(null);
    }
}
