/*
 * Deprecated marker interface with no methods, implemented by ServiceWrapper below.
 */
package app.contract;

@Deprecated
public interface LegacyMarker {
}
