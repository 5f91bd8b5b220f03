/*
 * Boolean callback that ends the edit screen with result code -1 (RESULT_OK) whatever the flag
 * says. The flag is only unboxed, so null throws before any result is set.
 */
package app.scan.adapter.listener;

import com.ralrovo.duplicatecontact.view.ui.component.activity.EditContactActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EditContactFinishLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final EditContactActivity activity;

    public EditContactFinishLambda(EditContactActivity editContactActivity) {
        super(1);
        this.activity = editContactActivity;
    }

    @Override
    public Unit invoke(Boolean value) {
        value.booleanValue();
        this.activity.setResult(-1);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
