/*
 * Value holder for a contact source: its name, type and display name. equals and hashCode use all
 * three fields. copy rebuilds an instance, taking selected fields from an existing one, and
 * toLabel gives a short key string.
 */
package app.contact.duplicate;

import java.util.Objects;

public final class ContactSource {
    public String name;

    public String type;

    public String publicName;

    public ContactSource(String name, String type, String publicName) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(name, "name");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(publicName, "publicName");
        this.name = name;
        this.type = type;
        this.publicName = publicName;
    }

    /**
     * Follows the Kotlin data-class copy convention: each set bit in mask takes that field from
     * contactSource instead of from the argument (bit 1 name, bit 2 type, bit 4 publicName). For
     * example, mask 5 keeps the old name and publicName and uses the given type. The argument
     * checks then throw if any resulting field is null.
     */
    public static ContactSource copy(ContactSource contactSource, String name, String type, String publicName, int mask) {
        if ((mask & 1) != 0) {
            name = contactSource.name;
        }
        if ((mask & 2) != 0) {
            type = contactSource.type;
        }
        if ((mask & 4) != 0) {
            publicName = contactSource.publicName;
        }
        Objects.requireNonNull(contactSource);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(name, "name");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(publicName, "publicName");
        return new ContactSource(name, type, publicName);
    }

    // Private sources are labelled by their type alone.
    public final String toLabel() {
        // Other sources join name and type with a colon, so name "a" and type "b" give "a:b".
        // publicName is not used, so two sources that differ only in publicName get the same
        // label.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.type, "smt_private") ? this.type : this.name + ":" + this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ContactSource) {
                ContactSource contactSource = (ContactSource) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.name, contactSource.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.type, contactSource.type) && kotlin.jvm.internal.Intrinsics.areEqual(this.publicName, contactSource.publicName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds name, type and publicName in that order with multiplier 31, the same fields equals
        // compares. A null field adds 0, and int overflow wraps silently.
        String name = this.name;
        int publicNameHash = 0;
        int hashCode = (name != null ? name.hashCode() : 0) * 31;
        String type = this.type;
        int hashCode2 = (hashCode + (type != null ? type.hashCode() : 0)) * 31;
        String publicName = this.publicName;
        if (publicName != null) {
            publicNameHash = publicName.hashCode();
        }
        return hashCode2 + publicNameHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ContactSource(name=");
        builder.append(this.name);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", publicName=");
        builder.append(this.publicName);
        builder.append(")");
        return builder.toString();
    }
}
