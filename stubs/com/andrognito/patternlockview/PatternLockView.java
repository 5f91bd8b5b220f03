// Stand-in for patternlockview (com.andrognito.patternlockview, not served): a 3x3 dot grid; the
// app only clears the drawn pattern.
package com.andrognito.patternlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    private final List<Integer> pattern = new ArrayList<>();

    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<Integer> getPattern() {
        return pattern;
    }

    public void clearPattern() {
        pattern.clear();
        invalidate();
    }
}
