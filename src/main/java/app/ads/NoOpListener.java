/*
 * Trigger whose run does nothing; the constructor ignores its handler argument.
 */
package app.ads;

import app.ads.callback.Trigger;

public class NoOpListener implements Trigger {
    @Override
    public void run() {
    }

    public NoOpListener(AdHandler handler) {
    }
}
