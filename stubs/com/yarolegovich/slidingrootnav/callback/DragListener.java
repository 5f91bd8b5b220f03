// Stand-in for sliding-root-nav (com.yarolegovich:sliding-root-nav, not served): drag progress callback.
package com.yarolegovich.slidingrootnav.callback;

public interface DragListener {
    /** progress runs from 0 (menu closed) to 1 (menu open). */
    void onDrag(float progress);
}
