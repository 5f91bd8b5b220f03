package app.inject;

import javax.inject.Provider;

// Memoizes another provider and provides the same result for all subsequent calls
@SuppressWarnings("unchecked")
public final class ScopedProvider implements Provider {
    /**
     * Accepts the first result, or the same instance again. A different instance already stored
     * means re-entrant creation produced two objects.
     */
    public static Object checkSameResult(Object cur, Object t) {
        if (cur != UNINITIALIZED && cur != t) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + cur
                            + " & "
                            + t
                            + ". This is likely due to a circular dependency.");
        } else {
            return t;
        }
    }

    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public volatile Provider provider;

    public ScopedProvider(Provider delegate) {
        this.provider = delegate;
    }

    @Override
    public Object get() {
        // Double-checked locking: once initialized, the volatile read skips the lock.
        Object result = instance;

        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // Reads instance again after provider.get(), since a recursive get() on this
                    // thread may have stored a value meanwhile.
                    Object created = provider.get();
                    result = checkSameResult(instance, created);
                    // A null result is cached too, since only the sentinel means uninitialized.
                    instance = result;
                    /* Null out the reference to the provider. We are never going to need it again, so we can make it eligible for GC. */
                    provider = null;
                }
            }
        }
        return result;
    }
}
