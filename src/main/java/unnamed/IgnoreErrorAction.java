/*
 * A one-argument function over a Throwable that ignores it and returns null, for both kind 0 and
 * kind 1; any other kind throws NullPointerException through throw null. The two shared instances
 * cover kinds 0 and 1.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreErrorAction extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final int kind;

    public static final IgnoreErrorAction IGNORE_ERROR = new IgnoreErrorAction(0);
    public static final IgnoreErrorAction IGNORE_ERROR_ALT = new IgnoreErrorAction(1);

    @Override
    public final Unit invoke(Throwable th) {
        switch (this.kind) {
            case 0:
                Throwable th2 = th;
                return null;

            case 1:
                Throwable th3 = th;
                return null;

            default:
                throw null;
        }
    }

    public IgnoreErrorAction(int i) {
        super(1);
        this.kind = i;
    }

}
