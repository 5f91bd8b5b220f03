/*
 * Value holder for a contact without a phone number: image URI, name, email and id. count is an
 * extra field that the constructor leaves at 0. equals and hashCode cover the first four fields
 * but not count.
 */
package app.contact.duplicate;

public final class NoNumberContact {
    public String imageUri;

    public String name;

    public String email;

    public int id;

    public int count;

    /**
     * img_uri, name and email must be non-null, or the argument checks throw. The parameter ids is
     * stored in id.
     */
    public NoNumberContact(String img_uri, String name, String email, int ids) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(img_uri, "img_uri");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(name, "name");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(email, "email");
        this.imageUri = img_uri;
        this.name = name;
        this.email = email;
        this.id = ids;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NoNumberContact) {
                NoNumberContact noNumberContact = (NoNumberContact) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.imageUri, noNumberContact.imageUri) && kotlin.jvm.internal.Intrinsics.areEqual(this.name, noNumberContact.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.email, noNumberContact.email) && this.id == noNumberContact.id) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String imageUri = this.imageUri;
        int emailHash = 0;
        int hashCode = (imageUri != null ? imageUri.hashCode() : 0) * 31;
        String name = this.name;
        int hashCode2 = (hashCode + (name != null ? name.hashCode() : 0)) * 31;
        String email = this.email;
        if (email != null) {
            emailHash = email.hashCode();
        }
        // Folds imageUri, name, email and id in that order with multiplier 31. Example: hashes u,
        // n, e and id 3 give ((u*31 + n)*31 + e)*31 + 3. A null field adds 0.
        return ((hashCode2 + emailHash) * 31) + this.id;
    }

    @Override
    public String toString() {
        // The labels img_uri and ids follow the constructor parameter names rather than the field
        // names.
        StringBuilder builder = new StringBuilder("NoNumberContact(img_uri=");
        builder.append(this.imageUri);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", ids=");
        builder.append(this.id);
        builder.append(")");
        return builder.toString();
    }
}
