/*
 * Empty type; the providers holding it only check it is non-null.
 */
package app.di.component;

public final class ProviderModule {}
