package app.di.component;

import javax.inject.Provider;

public class WriterProvider implements Provider<Object> {
    public final AppComponent component;

    public WriterProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new BkupRestoreActivitySubcomponentFactory of this component.
        return component.new BkupRestoreActivitySubcomponentFactory(null);
    }
}
