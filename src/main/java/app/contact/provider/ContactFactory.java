/*
 * Provider that, on each get, builds a new ContactUseCase from a ContactRepository and a
 * CoroutineContext taken from the two injected providers.
 */
package app.contact.provider;

import app.contacts.repository.ContactRepository;

import javax.inject.Provider;

public final class ContactFactory implements Provider {
    public final Provider<ContactRepository> sourceProvider;
    public final Provider<kotlin.coroutines.CoroutineContext> dataProvider;

    public ContactFactory(Provider<ContactRepository> sourceProvider, Provider<kotlin.coroutines.CoroutineContext> dataProvider) {
        this.sourceProvider = sourceProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public Object get() {
        // Both providers are asked on every call, so whether the parts are shared or fresh depends
        // on those providers.
        ContactUseCase instance = new ContactUseCase(sourceProvider.get(), dataProvider.get());
        return instance;
    }
}
