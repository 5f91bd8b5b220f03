package app.di.component;

import javax.inject.Provider;

public class ClientProvider implements Provider<Object> {
    public final AppComponent component;

    public ClientProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new CoreAInjectorFactory of this component.
        return component.new CoreAInjectorFactory(null);
    }
}
