/*
 * Builds the local repository for dependency injection: each get asks the wrapped provider for a
 * RepositoryScope and returns a new LocalContactRepository around it, without caching either.
 */
package app.contacts.repository;

import app.contact.duplicate.RepositoryScope;
import javax.inject.Provider;

public final class LocalContactRepositoryProvider implements Provider {
    public final Provider<RepositoryScope> provider;

    public Object get() {
        RepositoryScope localRepositoryScope = this.provider.get();

        return new LocalContactRepository(localRepositoryScope);
    }

    public LocalContactRepositoryProvider(Provider<RepositoryScope> provider) {
        this.provider = provider;
    }
}
