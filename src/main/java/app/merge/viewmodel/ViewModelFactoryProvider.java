package app.merge.viewmodel;

import java.util.Map;

public final class ViewModelFactoryProvider implements x.a.a {
    public final x.a.a<Map<Class<? extends r.r.y_2>, x.a.a<r.r.y_2>>> factoryMapProvider;

    public ViewModelFactoryProvider(x.a.a<Map<Class<? extends r.r.y_2>, x.a.a<r.r.y_2>>> factoryMapProvider) {
        this.factoryMapProvider = factoryMapProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new factory. The factory keeps a reference to the map it is given
        // rather than a copy.
        return new ViewModelFactory(this.factoryMapProvider.get());
    }
}
