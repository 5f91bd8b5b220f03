package app.di.component;

import javax.inject.Provider;

public class ReaderProvider implements Provider<Object> {
    public final AppComponent component;

    public ReaderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new EditContactActivitySubcomponentFactory of this component.
        return component.new EditContactActivitySubcomponentFactory(null);
    }
}
