package app.inject;

import java.util.Map;

import javax.inject.Provider;

// Provider that returns its unmodifiable map of providers
public final class MapScopedProvider<K, V> extends MapProviderBase<K, V, Map<K, Provider<V>>> {
    public MapScopedProvider(Map<K, Provider<V>> map, ProviderFactory factory) {
        super(map);
    }

    @Override
    public Map<K, Provider<V>> get() {
        // Returns the same read-only map on every call; the providers inside are not invoked.
        return map;
    }
}
