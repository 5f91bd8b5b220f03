package app.di.component;

import javax.inject.Provider;

public class ResolverProvider implements Provider<Object> {
    public final AppComponent component;

    public ResolverProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new ResolverComponent bound to this outer component.
        return component.new ResolverComponent(null);
    }
}
