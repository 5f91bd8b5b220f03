// Stand-in for sliding-root-nav (com.yarolegovich:sliding-root-nav, not served): puts a menu layout
// behind the activity's content; opening the menu moves and scales the content aside.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavBuilder {
    private final Activity activity;
    private int dragDistanceDp = 180;
    private float rootViewScale = 0.65f;
    private int rootViewYTranslationDp;
    private Toolbar toolbar;
    private boolean menuOpened;
    /**
     * Stored but never read here; in the library, false makes the content ignore clicks while the
     * menu is open.
     */
    private boolean contentClickableWhenMenuOpened = true;
    private int menuLayoutRes;
    private final List<DragListener> dragListeners = new ArrayList<>();
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withDragDistance(int dp) {
        this.dragDistanceDp = dp;
        return this;
    }

    public SlidingRootNavBuilder withRootViewScale(float scale) {
        this.rootViewScale = scale;
        return this;
    }

    public SlidingRootNavBuilder withRootViewYTranslation(int dp) {
        this.rootViewYTranslationDp = dp;
        return this;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickableWhenMenuOpened = clickable;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        this.menuLayoutRes = layoutRes;
        return this;
    }

    public SlidingRootNavBuilder addDragListener(DragListener listener) {
        dragListeners.add(listener);
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
        return this;
    }

    /** Moves the activity's content into a layout that holds the menu behind it. */
    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        FrameLayout root = new FrameLayout(activity);
        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, root, false);
        root.addView(menu);
        root.addView(content);
        contentParent.addView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = activity.getResources().getDisplayMetrics().density;
        final Layout layout = new Layout(menu, content, dragDistanceDp * density,
                rootViewScale, rootViewYTranslationDp * density);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout.isMenuClosed()) {
                        layout.openMenu(true);
                    } else {
                        layout.closeMenu(true);
                    }
                }
            });
        }
        layout.applyProgress(menuOpened ? 1f : 0f);
        return layout;
    }

    /**
     * Has no touch handling, so the content cannot be swiped aside as in the library; only
     * openMenu, closeMenu or the toolbar move it.
     */
    private final class Layout implements SlidingRootNav {
        private final View menu;
        private final View content;
        private final float distance;
        private final float scale;
        private final float yTranslation;
        private float progress;

        Layout(View menu, View content, float distance, float scale, float yTranslation) {
            this.menu = menu;
            this.content = content;
            this.distance = distance;
            this.scale = scale;
            this.yTranslation = yTranslation;
        }

        /** Places menu and content for the progress, without telling the listeners. */
        void applyProgress(float value) {
            progress = value;
            menu.setVisibility(value > 0f ? View.VISIBLE : View.INVISIBLE);
            content.setTranslationX(distance * value);
            content.setTranslationY(yTranslation * value);
            float s = 1f - (1f - scale) * value;
            content.setScaleX(s);
            content.setScaleY(s);
        }

        void setProgress(float value) {
            applyProgress(value);
            for (DragListener listener : dragListeners) {
                listener.onDrag(value);
            }
        }

        /**
         * All callbacks fire in this one call, with a single onDrag at the end value; the library
         * reports many onDrag values while it animates.
         */
        private void moveTo(float value) {
            for (DragStateListener listener : dragStateListeners) {
                listener.onDragStart();
            }
            setProgress(value);
            for (DragStateListener listener : dragStateListeners) {
                listener.onDragEnd(value == 1f);
            }
        }

        @Override
        public boolean isMenuClosed() {
            return progress == 0f;
        }

        @Override
        public boolean isMenuOpened() {
            return progress == 1f;
        }

        @Override
        public void openMenu(boolean animated) {
            moveTo(1f);
        }

        @Override
        public void closeMenu(boolean animated) {
            moveTo(0f);
        }
    }
}
