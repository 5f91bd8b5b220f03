package app.di.component;

import javax.inject.Provider;

public class FilterProvider implements Provider<Object> {
    public final AppComponent component;

    public FilterProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new SettingActivitySubcomponentFactory of this component.
        return component.new SettingActivitySubcomponentFactory(null);
    }
}
