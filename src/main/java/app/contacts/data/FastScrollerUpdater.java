package app.contacts.data;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.simplemobiletools.commons.views.FastScroller;

import java.util.List;

import app.contacts.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Updates the fast scroller bubble with the text of the item at the scrolled position.
 */
public final class FastScrollerUpdater extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final View view;
    public final FilePickerDialog owner;
    public final List items;

    @Override
    public Unit invoke(Integer position) {
        int index = position.intValue();
        FastScroller fastScroller = (FastScroller) view.findViewById(ViewIds.filepicker_fastscroller);
        c.b.a.q.a item = (c.b.a.q.a) y.i.c_2.g(items, index);
        String text;
        // A null item or null text both show an empty bubble instead of failing.
        if (item != null) {
            Context context = view.getContext();
            String bubbleFormat = owner.bubbleFormat;
            text = item.b;
            if (text == null) {
                text = "";
            }
        } else {
            text = "";
        }

        TextView fastScrollerText = fastScroller.d;
        // The bubble TextView can be null; in that case the update is skipped.
        if (fastScrollerText != null) {
            fastScrollerText.setText(text);
        }

        return Unit.INSTANCE;
    }

    public FastScrollerUpdater(View view, FilePickerDialog owner, c.b.a.m.b adapter, List items, LinearLayoutManager layoutManager) {
        super(1);
        this.view = view;
        this.owner = owner;
        this.items = items;
    }
}
