package app.contacts.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps items whose c_4 is false. The stateless shared INSTANCE means no allocation per call.
 */
public final class NonLockedFilter extends Lambda<Boolean> implements Function1<c.b.a.q.a, Boolean> {
    public static final NonLockedFilter INSTANCE = new NonLockedFilter();

    @Override
    public Boolean invoke(c.b.a.q.a item) {
        return !item.c_4;
    }


    public NonLockedFilter() {
        super(1);
    }
}
