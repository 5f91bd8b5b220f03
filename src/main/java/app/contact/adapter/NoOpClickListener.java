package app.contact.adapter;

import android.view.View;

/**
 * Click listener that intentionally does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {

    /**
     * Holds no state, so one shared instance serves every row.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {}
}
