package app.inject;

/**
 * Factory token handed to MapScopedProvider's constructor (which ignores it).
 */
public interface ProviderFactory {
}
