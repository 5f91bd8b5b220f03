/*
 * Adapts a CompletionListener to ActionListener: execute calls onComplete, and does nothing when
 * built with null.
 */
package app.ads;

import app.ads.callback.ActionListener;
import app.ads.callback.CompletionListener;

public final class ForwardingAdListener implements ActionListener {

    public final CompletionListener listener;

    @Override
    public final void execute() {
        if (listener != null) listener.onComplete();
    }

    public ForwardingAdListener(CompletionListener completionListener) {
        listener = completionListener;
    }
}
