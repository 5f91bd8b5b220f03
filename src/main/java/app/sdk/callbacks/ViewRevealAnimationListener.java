/*
 * Reveals a view through an animation: it makes the view visible when the animation starts. When
 * the animation ends, it raises the view and then runs a follow-up action.
 */
package app.sdk.callbacks;

import android.view.View;
import android.view.animation.Animation;

public final class ViewRevealAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final Runnable endAction;

    public ViewRevealAnimationListener(final View view, final Runnable endAction) {
        this.view = view;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // This raises the view above its siblings before the end action runs.
        view.bringToFront();
        endAction.run();
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {}

    @Override
    public void onAnimationStart(final Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
}
