/*
 * Value holder for a nameless contact's label text and id. count is an extra field that the
 * constructor leaves at 0 and that equals, hashCode and toString ignore.
 */
package app.contact.duplicate;

public final class NoNameContact {
    public String number;

    public int id;

    public int count;

    public NoNameContact(String number, int id) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(number, "number");
        this.number = number;
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NoNameContact) {
                NoNameContact noNameContact = (NoNameContact) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.number, noNameContact.number) && this.id == noNameContact.id) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String number = this.number;
        // Example: label hash h and id 7 give h*31 + 7. A null number adds 0.
        return ((number != null ? number.hashCode() : 0) * 31) + this.id;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NoNameContact(number=");
        builder.append(this.number);
        builder.append(", ids=");
        builder.append(this.id);
        builder.append(")");
        return builder.toString();
    }
}
