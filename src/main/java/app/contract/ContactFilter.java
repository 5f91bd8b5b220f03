/*
 * Single-method contract returning whether a given string key is accepted.
 */
package app.contract;

public interface ContactFilter {
    boolean accept(String key);
}
