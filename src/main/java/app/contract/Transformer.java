/*
 * Single-method contract that maps one Payload to a resulting Payload.
 */
package app.contract;

import app.state.Payload;

public interface Transformer {
    Payload transform(Payload input);
}
