package app.di.component;

import javax.inject.Provider;

public class ReaderProvider implements Provider<Object> {
    public final AppComponent component;

    public ReaderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new ReaderComponent bound to this outer component.
        return component.new ReaderComponent(null);
    }
}
