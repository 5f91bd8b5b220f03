/*
 * Row value for a most-contacted entry: name, email and id. count is an extra field that the
 * constructor leaves at 0. equals, hashCode and toString use name, email and id, but never count.
 */
package app.contact.duplicate;

public final class MostContactedContact {
    public String name;

    public String email;

    public int id;

    public int count;

    /**
     * The parameter ids fills the field id. name and email must be non-null or the argument checks
     * throw.
     */
    public MostContactedContact(String name, String email, int ids) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(name, "name");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(email, "email");
        this.name = name;
        this.email = email;
        this.id = ids;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MostContactedContact) {
                MostContactedContact other = (MostContactedContact) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.email, other.email) && this.id == other.id) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int emailHash = 0;
        int hashCode = (name != null ? name.hashCode() : 0) * 31;
        String email = this.email;
        if (email != null) {
            emailHash = email.hashCode();
        }
        // Example: name hash n and email hash e give (n*31 + e)*31 + id. int overflow wraps
        // silently, and a null field adds 0.
        return ((hashCode + emailHash) * 31) + this.id;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MostContactedContact(name=");
        builder.append(this.name);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", ids=");
        builder.append(this.id);
        builder.append(")");
        return builder.toString();
    }
}
