/*
 * Empty class; SharedState builds one and wraps it through a registry handler.
 */
package app.state;

public class Payload {
}
