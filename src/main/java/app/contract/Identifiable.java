/*
 * Marker interface that declares no methods, so implementing it adds nothing.
 */
package app.contract;

public interface Identifiable {
}
