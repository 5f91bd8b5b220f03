/*
 * Base for providers built over a map of providers; the map is held as a read-only view.
 */
package app.inject;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public abstract class MapProviderBase<K, V, T> implements Provider<T> {

    public final Map<K, Provider<V>> map;

    public MapProviderBase(Map<K, Provider<V>> map) {
        this.map = Collections.unmodifiableMap(map);
    }
}
