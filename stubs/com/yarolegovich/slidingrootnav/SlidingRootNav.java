// Stand-in for sliding-root-nav (com.yarolegovich:sliding-root-nav, not served): the injected menu.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {
    boolean isMenuClosed();

    boolean isMenuOpened();

    void openMenu(boolean animated);

    void closeMenu(boolean animated);
}
