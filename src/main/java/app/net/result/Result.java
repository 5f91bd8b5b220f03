/*
 * Mutable holder for a status, an optional ErrorDetails and a payload, starting at 0, null and
 * null.
 */
package app.net.result;

public final class Result {
    public int status = 0;
    public ErrorDetails error = null;
    public Object data = null;
}
