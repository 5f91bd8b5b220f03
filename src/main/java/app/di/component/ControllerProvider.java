package app.di.component;

import javax.inject.Provider;

public class ControllerProvider implements Provider<Object> {
    public final AppComponent component;

    public ControllerProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new AllContactActivitySubcomponentFactory of this component.
        return component.new AllContactActivitySubcomponentFactory(null);
    }
}
