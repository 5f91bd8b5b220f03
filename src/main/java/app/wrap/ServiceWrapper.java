package app.wrap;

import app.contract.LegacyMarker;
import app.contract.Service;

/**
 * Wraps a Service under the legacy contract.
 */
public class ServiceWrapper implements LegacyMarker {
    public final Service delegate;

    public ServiceWrapper(Service delegate) {
        this.delegate = delegate;
    }
}
