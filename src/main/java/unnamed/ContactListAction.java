package unnamed;

import app.contact.duplicate.LeastContactedTask;
import app.contact.duplicate.MostContactedTask;
import app.contact.duplicate.NoNameContactsTask;
import app.contact.duplicate.NoNumberContactsTask;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

/**
 * One-argument function that builds one contact-list task from the given list and hands it to
 * c.b.a.o.b.a. The kind picks which task.
 */
public final class ContactListAction extends y.m.c.i implements y.m.b.l<ArrayList<Contact>, y.h> {
    public final int kind;

    /**
     * Shared instances, one per kind: 0 builds NoNumberContactsTask, 1 NoNameContactsTask, 2
     * MostContactedTask, 3 LeastContactedTask.
     */
    public static final ContactListAction FIRST_ACTION = new ContactListAction(0);
    public static final ContactListAction SECOND_ACTION = new ContactListAction(1);
    public static final ContactListAction THIRD_ACTION = new ContactListAction(2);
    public static final ContactListAction FOURTH_ACTION = new ContactListAction(3);

    @Override
    public final y.h d(ArrayList<Contact> c) {
        Object task;
        switch (this.kind) {
            case 0:
                y.m.c.h.f(c, "it");
                task = new NoNumberContactsTask(c);
                c.b.a.o.b.a(task);
                return y.h.a;

            case 1:
                y.m.c.h.f(c, "it");
                task = new NoNameContactsTask(c);
                c.b.a.o.b.a(task);
                return y.h.a;

            case 2:
                y.m.c.h.f(c, "it");
                task = new MostContactedTask(c);
                c.b.a.o.b.a(task);
                return y.h.a;

            case 3:
                y.m.c.h.f(c, "it");
                task = new LeastContactedTask(c);
                c.b.a.o.b.a(task);
                return y.h.a;

            // Any other kind throws NullPointerException.
            default:
                throw null;
        }
    }

    public ContactListAction(int i) {
        super(1);
        this.kind = i;
    }

}
