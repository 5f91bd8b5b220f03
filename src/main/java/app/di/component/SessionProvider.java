package app.di.component;

import javax.inject.Provider;

public class SessionProvider implements Provider<Object> {
    public final AppComponent component;

    public SessionProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new DashboardActivitySubcomponentFactory of this component.
        return component.new DashboardActivitySubcomponentFactory(null);
    }
}
