/*
 * Singleton Kotlin one-argument function that MergeAllContactsTask passes to each
 * ContactUpdateAction as its result callback; it unboxes the Boolean it receives, so null throws,
 * and always returns Unit.
 */
package app.merge.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeletedLogCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final DeletedLogCallback INSTANCE = new DeletedLogCallback();

    public DeletedLogCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Boolean deleted) {
        // message is built but not written anywhere
        String str = "Dana Test mergeContact deleted: " + deleted.booleanValue();
        return Unit.INSTANCE;
    }
}
