/*
 * Each method builds a one-element iterator around a new Android implementation. A caller
 * therefore gets exactly one exception handler or one dispatcher factory per call.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * Returns fixed lists of the coroutine service implementations instead of looking them up.
 */
public final class CoroutineServices {
    public static Iterator<CoroutineExceptionHandler> loadExceptionHandlers() {
        try {
            return Arrays.<CoroutineExceptionHandler>asList(new AndroidExceptionPreHandler()).iterator();
        }
        catch (Throwable e) {
            // A failure while constructing the instance is rethrown as ServiceConfigurationError,
            // the error a service loader raises, with the original kept as the cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator<MainDispatcherFactory> loadDispatcherFactories() {
        try {
            return Arrays.<MainDispatcherFactory>asList(new AndroidDispatcherFactory()).iterator();
        }
        catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
