/*
 * A one-argument function over a contact list that starts one of four list tasks on a background
 * thread, chosen by kind: 0 builds NoNumberContactsTask, 1 NoNameContactsTask, 2 MostContactedTask
 * and 3 LeastContactedTask. The four shared instances cover those kinds, so callers can pass them
 * wherever a Kotlin Function1 over the list is expected.
 */
package unnamed;

import app.contact.duplicate.LeastContactedTask;
import app.contact.duplicate.MostContactedTask;
import app.contact.duplicate.NoNameContactsTask;
import app.contact.duplicate.NoNumberContactsTask;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

import com.simplemobiletools.commons.helpers.ConstantsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactListAction extends Lambda<Unit> implements Function1<ArrayList<Contact>, Unit> {
    public final int kind;

    public static final ContactListAction FIRST_ACTION = new ContactListAction(0);
    public static final ContactListAction SECOND_ACTION = new ContactListAction(1);
    public static final ContactListAction THIRD_ACTION = new ContactListAction(2);
    public static final ContactListAction FOURTH_ACTION = new ContactListAction(3);

    @Override
    public final Unit invoke(ArrayList<Contact> c) {
        Object task;
        switch (this.kind) {
            case 0:
                // A null list throws here, before any task is built or scheduled.
                Intrinsics.checkNotNullParameter(c, "it");
                task = new NoNumberContactsTask(c);
                // The task is passed to ensureBackgroundThread as a Function0, which is why each
                // task class is cast to that type.
                ConstantsKt.ensureBackgroundThread((Function0<Unit>) task);
                return Unit.INSTANCE;

            case 1:
                Intrinsics.checkNotNullParameter(c, "it");
                task = new NoNameContactsTask(c);
                ConstantsKt.ensureBackgroundThread((Function0<Unit>) task);
                return Unit.INSTANCE;

            case 2:
                Intrinsics.checkNotNullParameter(c, "it");
                task = new MostContactedTask(c);
                ConstantsKt.ensureBackgroundThread((Function0<Unit>) task);
                return Unit.INSTANCE;

            case 3:
                Intrinsics.checkNotNullParameter(c, "it");
                task = new LeastContactedTask(c);
                ConstantsKt.ensureBackgroundThread((Function0<Unit>) task);
                return Unit.INSTANCE;

            default:
                // Throws NullPointerException for a kind outside 0 to 3, which only a direct
                // constructor call with another value can produce.
                throw null;
        }
    }

    public ContactListAction(int i) {
        // The 1 given to Lambda is the function's arity, matching the single list argument.
        super(1);
        this.kind = i;
    }

}
