/*
 * Updates the file picker's fast-scroller bubble: given a list position, it shows the name of the
 * FileDirItem at that position in the bubble of filepicker_fastscroller. An out-of-range position
 * or a null name shows an empty string, and a missing bubble view is skipped. The adapter and
 * layout manager passed to the constructor are not stored.
 */
package app.contacts.data;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

import com.simplemobiletools.commons.dialogs.FilePickerDialog;
import com.simplemobiletools.commons.models.FileDirItem;
import com.simplemobiletools.commons.views.FastScroller;

import java.util.List;

import app.ViewIds;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FastScrollerUpdater extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final View view;
    public final FilePickerDialog owner;
    public final List items;

    @Override
    public Unit invoke(Integer position) {
        int index = position.intValue();
        FastScroller fastScroller = (FastScroller) view.findViewById(ViewIds.filepicker_fastscroller);
        // getOrNull returns null instead of throwing; for example, position 5 on a three-item list
        // gives null, which leads to the empty text.
        FileDirItem item = (FileDirItem) CollectionsKt.getOrNull(items, index);
        String text;
        if (item != null) {
            Context context = view.getContext();
            String bubbleFormat = owner.bubbleFormat;
            text = item.getName();
            if (text == null) {
                text = "";
            }
        } else {
            text = "";
        }

        TextView fastScrollerText = fastScroller.getBubble();
        // getBubble can return null, in which case no text is set and the call still returns
        // normally.
        if (fastScrollerText != null) {
            fastScrollerText.setText(text);
        }

        return Unit.INSTANCE;
    }

    public FastScrollerUpdater(View view, FilePickerDialog owner, RecyclerView.Adapter adapter, List items, LinearLayoutManager layoutManager) {
        super(1);
        this.view = view;
        this.owner = owner;
        this.items = items;
    }
}
