/*
 * Click listener with an empty body; the stateless INSTANCE can be shared across views.
 */
package app.scan.adapter.listener;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(View view) {
    }
}
