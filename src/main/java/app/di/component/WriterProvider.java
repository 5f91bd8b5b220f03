package app.di.component;

import javax.inject.Provider;

public class WriterProvider implements Provider<Object> {
    public final AppComponent component;

    public WriterProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new WriterComponent bound to this outer component.
        return component.new WriterComponent(null);
    }
}
