package app.registry;

import app.state.Payload;

/**
 * Registry of the current shared-state handler (read by app.state.SharedState). The handler hands
 * payloads back unchanged.
 */
public final class StateRegistry {
    public static final StateRegistry current = new StateRegistry();

    public final Handler handler = new Handler();

    public static final class Handler {
        public Payload wrap(Payload payload) {
            return payload;
        }
    }
}
