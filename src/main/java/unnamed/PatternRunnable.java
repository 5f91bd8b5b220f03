/*
 * Runs deferred actions for a PatternTab. Mode 0 reports the tab's current hash to its hash
 * listener with 0 as the second argument. Mode 1 clears the drawn pattern.
 */
package unnamed;

import com.andrognito.patternlockview.PatternLockView;
import com.simplemobiletools.commons.views.MyTextView;
import com.simplemobiletools.commons.views.PatternTab;

import com.ralrovo.duplicatecontact.R;

public final class PatternRunnable implements Runnable {
    public final int mode;
    public final Object target;

    @Override
    public final void run() {
        if (mode != 0) {
            if (mode != 1) {
                // Modes other than 0 and 1 throw a NullPointerException.
                throw null;
            }
            ((PatternLockView) ((PatternTab) target).findCachedView(R.id.pattern_lock_view)).clearPattern();
            // When requiredHash is empty, the stored hash is also cleared and the title is reset
            // to the insert prompt, so drawing starts over.
            if (((PatternTab) target).requiredHash.length() == 0) {
                PatternTab tab = (PatternTab) target;
                tab.hash = "";
                ((MyTextView) tab.findCachedView(R.id.pattern_lock_title)).setText(R.string.insert_pattern);
            }
            return;
        }
        ((PatternTab) target).getHashListener().onHashReceived(((PatternTab) target).hash, 0);
    }

    public PatternRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
