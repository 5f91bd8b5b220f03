/*
 * Returns a new RepositoryScope on each get, throwing NullPointerException first if it was built
 * with a null module.
 */
package app.di.component;

import app.contact.duplicate.RepositoryScope;

import java.util.Objects;

import javax.inject.Provider;

public final class RepositoryProvider implements Provider {
    public final ProviderModule module;

    public RepositoryProvider(ProviderModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return new RepositoryScope();
    }
}
