/*
 * Value class holding a name, email and an int field, whose equality and hashing use only those
 * three fields; id is left out, so two instances that differ only in id compare equal and hash
 * alike.
 */
package app.contact.duplicate;

import java.util.Objects;

public final class UnusedContact {
    public int id;
    public String name;
    public String email;
    public int ids;

    public UnusedContact(String name, String email, int ids) {
        this.name = name;
        this.email = email;
        this.ids = ids;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UnusedContact) {
                UnusedContact contact = (UnusedContact) other;
                if (Objects.equals(name, contact.name) && Objects.equals(email, contact.email) && ids == contact.ids) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (name != null ? name.hashCode() : 0) * 31;
        // The name hash times 31, plus the email hash, times 31, plus ids, with a null string
        // counting as 0; e.g. both strings null and ids 4 gives (0+0)*31+4 = 4.
        return (result + (email != null ? email.hashCode() : 0)) * 31 + ids;
    }

    @Override
    public String toString() {
        return "UnusedContact(name=" + name + ", email=" + email + ", ids=" + ids + ")";
    }
}
