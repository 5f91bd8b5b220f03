package app.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.contact.duplicate.ContactSource;
import y.h;
import y.m.b.l;
import y.m.c.i;
import y.m.c.o;

/**
 * Receives a list of contact sources and tells the listener its key on the main thread. The list
 * itself is never passed on.
 */
public final class ResultCallback extends i implements l<ArrayList<ContactSource>, h> {

    public final String key;
    public final l listener;

    @Override
    public Object d(Object p1) {
        y.m.c.h.f((ArrayList<ContactSource>) p1, "it");
        // The key goes into a holder so the posted Runnable can read it after d returns.
        o result = new o<String>();
        result.a = key;

        // Posting means the listener runs later on the main thread, whatever thread called d.
        new Handler(Looper.getMainLooper()).post(
                new MainThreadPoster(ResultCallback.this, result));

        return h.a;
    }

    public ResultCallback(String key, l listener) {
        super(1);
        this.key = key;
        this.listener = listener;
    }
}
