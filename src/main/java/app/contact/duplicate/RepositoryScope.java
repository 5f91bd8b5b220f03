/*
 * An empty type whose instance ContactListCallback holds as owner and ProcessContactsTask
 * null-checks.
 */
package app.contact.duplicate;

public final class RepositoryScope {
}
