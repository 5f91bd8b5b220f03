package app.state;

import app.registry.StateRegistry;

import java.io.Serializable;

/**
 * Serializable class that holds a shared static instance.
 */
public class SharedState implements Serializable {
    public static final long serialVersionUID = -5499819791513105700L;

    /**
     * Built during class initialization, so a failure in the registry lookup or wrap fails the
     * class load. Static, so it is never serialized.
     */
    public static final Payload instance = StateRegistry.current.handler.wrap(new Payload());
}
