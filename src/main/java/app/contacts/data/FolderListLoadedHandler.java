package app.contacts.data;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FolderListLoadedHandler extends Lambda<Unit> implements Function1<List<? extends c.b.a.q.a>, Unit> {
    public final FolderItemsTask owner;

    @Override
    public Unit invoke(List<? extends c.b.a.q.a> items) {
        // Forwards the folder items to the activity's UI thread, where FolderItemsDispatcher
        // handles them.
        this.owner.dialog.activity.runOnUiThread(new FolderItemsDispatcher(this, items));
        return Unit.INSTANCE;
    }

    public FolderListLoadedHandler(FolderItemsTask owner) {
        super(1);
        this.owner = owner;
    }
}
