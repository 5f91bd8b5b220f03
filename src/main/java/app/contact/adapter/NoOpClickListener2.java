/*
 * A stateless click listener whose single shared INSTANCE swallows clicks, letting rows be
 * clickable without any action.
 */
package app.contact.adapter;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(View view) {
        // clicks are intentionally ignored
    }
}
