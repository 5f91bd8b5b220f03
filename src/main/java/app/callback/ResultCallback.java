package app.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.contact.duplicate.ContactSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Receives a list of contact sources and tells the listener its key on the main thread. The list
 * itself is never passed on.
 */
public final class ResultCallback extends Lambda<Unit> implements Function1<ArrayList<ContactSource>, Unit> {

    public final String key;
    public final Function1 listener;

    @Override
    public Unit invoke(ArrayList<ContactSource> p1) {
        Intrinsics.checkParameterIsNotNull(p1, "it");
        // The key goes into a holder so the posted Runnable can read it after invoke returns.
        Ref.ObjectRef<String> result = new Ref.ObjectRef<>();
        result.element = key;

        // Posting means the listener runs later on the main thread, whatever thread called invoke.
        new Handler(Looper.getMainLooper()).post(
                new MainThreadPoster(ResultCallback.this, result));

        return Unit.INSTANCE;
    }

    public ResultCallback(String key, Function1 listener) {
        super(1);
        this.key = key;
        this.listener = listener;
    }
}
