package app.di.component;

import javax.inject.Provider;

public class ParserProvider implements Provider<Object> {
    public final AppComponent component;

    public ParserProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new MobileMiscInjectorFactory of this component.
        return component.new MobileMiscInjectorFactory(null);
    }
}
