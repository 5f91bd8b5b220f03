package app.di.component;

import javax.inject.Provider;

public class LoaderProvider implements Provider<Object> {
    public final AppComponent component;

    public LoaderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new MyBackupsActivitySubcomponentFactory of this component.
        return component.new MyBackupsActivitySubcomponentFactory(null);
    }
}
