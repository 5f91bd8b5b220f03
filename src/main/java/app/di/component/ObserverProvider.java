package app.di.component;

import javax.inject.Provider;

public class ObserverProvider implements Provider<Object> {
    public final AppComponent component;

    public ObserverProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new SplashActivitySubcomponentFactory of this component.
        return component.new SplashActivitySubcomponentFactory(null);
    }
}
