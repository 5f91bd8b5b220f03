/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package app.contract;

public interface Callback {
}
