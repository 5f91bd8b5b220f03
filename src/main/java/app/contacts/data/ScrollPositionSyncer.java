/*
 * Copies the file list's current vertical scroll offset into the fast scroller with setScrollToY,
 * so the scroller's position follows the list. Both views are looked up in view on every call, so
 * the list and the fast scroller have to be present there whenever it runs.
 */
package app.contacts.data;

import android.view.View;

import com.simplemobiletools.commons.views.FastScroller;
import com.simplemobiletools.commons.views.MyRecyclerView;

import app.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScrollPositionSyncer extends Lambda<Unit> implements Function0<Unit> {
    public final View view;

    @Override
    public Unit invoke() {
        ((FastScroller)this.view.findViewById(ViewIds.filepicker_fastscroller)).setScrollToY(((MyRecyclerView)this.view.findViewById(ViewIds.filepicker_list)).computeVerticalScrollOffset());
        return Unit.INSTANCE;
    }

    public ScrollPositionSyncer(View view) {
        super(0);
        this.view = view;
    }
}
