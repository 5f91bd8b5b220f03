/*
 * Empty interface; ServiceWrapper keeps one as its final delegate.
 */
package app.contract;

public interface Service {
}
