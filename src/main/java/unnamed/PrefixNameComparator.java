package unnamed;

import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.Comparator;

/**
 * Orders contacts by a Boolean key derived from each name, target and prefix. Elements must be
 * DupliByNumberContact and target a String, or the casts throw ClassCastException.
 */
public final class PrefixNameComparator<T> implements Comparator<T> {
    public final int kind;
    public final Object target;
    public final boolean prefix;

    @Override
    public final int compare(T t, T t2) {
        Boolean ac, ac2;
        // Kinds 0 and 1 compute the same key. Any other kind throws NullPointerException.
        switch (this.kind) {
            case 0:
                ac = !y.r.g.t(c.i.b.d.e.l.u.a.S(((DupliByNumberContact) t).name, this.prefix), (String) target, true) && !y.r.g.b(((DupliByNumberContact) t).name, (String) target, true);
                ac2 = !y.r.g.t(c.i.b.d.e.l.u.a.S(((DupliByNumberContact) t2).name, this.prefix), (String) target, true) && !y.r.g.b(((DupliByNumberContact) t2).name, (String) target, true);
                return c.l.a.a.a.C(ac, ac2);
            case 1:
                ac = !y.r.g.t(c.i.b.d.e.l.u.a.S(((DupliByNumberContact) t).name, this.prefix), (String) target, true) && !y.r.g.b(((DupliByNumberContact) t).name, (String) target, true);
                ac2 = !y.r.g.t(c.i.b.d.e.l.u.a.S(((DupliByNumberContact) t2).name, this.prefix), (String) target, true) && !y.r.g.b(((DupliByNumberContact) t2).name, (String) target, true);
                return c.l.a.a.a.C(ac, ac2);
            default:
                throw null;
        }
    }

    public PrefixNameComparator(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.prefix = z;
    }
}
