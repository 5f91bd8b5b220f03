/*
 * Boolean callback that does nothing but unbox its argument, so a null value throws
 * NullPointerException; INSTANCE is stateless and can be shared.
 */
package app.contacts.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreBooleanLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final IgnoreBooleanLambda INSTANCE = new IgnoreBooleanLambda();

    public IgnoreBooleanLambda() {
        super(1);
    }

    @Override
    public Unit invoke(Boolean value) {
        value.booleanValue();
        return Unit.INSTANCE;
    }
}
