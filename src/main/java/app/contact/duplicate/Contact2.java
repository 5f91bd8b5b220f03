package app.contact.duplicate;

import java.util.Objects;

/**
 * A row of the unusedcontact table (least contacted). count is the row id (column id), id the
 * device contact id (column ids). The same row is also read as UnusedContact.
 */
public final class Contact2 {
    public String name;

    public String email;

    /** Device contact id (column ids). */
    public int id;

    /** Row id (column id); 0 until the row is read back. */
    public int count;

    public Contact2(String name, String email, int id) {
        this.name = name;
        this.email = email;
        this.id = id;
    }

    /**
     * Equality and hash use name, email and id; the row id is ignored.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Contact2) {
                Contact2 contact = (Contact2) other;
                return Objects.equals(name, contact.name) && Objects.equals(email, contact.email) && id == contact.id;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (name != null ? name.hashCode() : 0) * 31;
        return (result + (email != null ? email.hashCode() : 0)) * 31 + id;
    }

    @Override
    public String toString() {
        return "Contact2(name=" + name + ", email=" + email + ", id=" + id + ", count=" + count + ")";
    }
}
