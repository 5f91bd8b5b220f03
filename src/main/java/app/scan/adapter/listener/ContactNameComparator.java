package app.scan.adapter.listener;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.Comparator;

public final class ContactNameComparator<T> implements Comparator<T> {
    public final boolean ignoreCase;
    public final String query;

    public ContactNameComparator(boolean z, String str) {
        this.ignoreCase = z;
        this.query = str;
    }

    // Contacts whose given name matches the query sort before the others.
    @Override
    public final int compare(T t, T t2) {
        // Both elements must be Contact, or the cast throws. Only givenName is compared, in the
        // same way as ContactQueryComparator.
        String givenName = ((Contact) t).givenName;
        Boolean firstMisses = !y.r.g.t(c.i.b.d.e.l.u.a.S(givenName, this.ignoreCase), this.query, true) && !y.r.g.b(givenName, this.query, true);
        String givenName2 = ((Contact) t2).givenName;
        return c.l.a.a.a.C(firstMisses, !y.r.g.t(c.i.b.d.e.l.u.a.S(givenName2, this.ignoreCase), this.query, true) && !y.r.g.b(givenName2, this.query, true));
    }
}
