package app.di.component;

import javax.inject.Provider;

public class ResolverProvider implements Provider<Object> {
    public final AppComponent component;

    public ResolverProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new ContactsHelperInjectorFactory of this component.
        return component.new ContactsHelperInjectorFactory(null);
    }
}
