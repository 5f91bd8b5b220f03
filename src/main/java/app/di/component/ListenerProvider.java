package app.di.component;

import javax.inject.Provider;

public class ListenerProvider implements Provider<Object> {
    public final AppComponent component;

    public ListenerProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new MergeContactActivitySubcomponentFactory of this component.
        return component.new MergeContactActivitySubcomponentFactory(null);
    }
}
