/*
 * Plain holder for one contact's details: name parts, photo bytes, photo URI, and lists of phone
 * numbers, emails, events and instant-messaging entries. Identity rests on id alone, since equals
 * and hashCode ignore every other field. Two records with the same id are therefore
 * interchangeable as set elements or map keys, whatever their contents.
 */
package app.contact.duplicate;

import com.ralrovo.duplicatecontact.model.data.local.Email;
import com.ralrovo.duplicatecontact.model.data.local.Event;
import com.ralrovo.duplicatecontact.model.data.local.IM;
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber;

import java.util.ArrayList;
import java.util.Arrays;

public final class LocalContact {
    /**
     * May be null. Two contacts with null ids compare equal, and both hash to 0.
     */
    public Integer id;

    public String prefix;

    public String firstName;

    public String middleName;

    public String surname;

    public String suffix;

    public String nickname;

    /**
     * The constructor checks neither photo nor id for null. Every other argument is checked and
     * throws if null.
     */
    public byte[] photo;

    public String photoUri;

    /**
     * The constructor stores the lists it is given, not copies, so later changes by the caller
     * show up here.
     */
    public ArrayList<PhoneNumber> phoneNumbers;

    public ArrayList<Email> emails;

    public ArrayList<Event> events;

    public ArrayList<IM> ims;

    public LocalContact(Integer id, String prefix, String firstName, String middleName, String surname, String suffix, String nickname, byte[] photo, String photoUri, ArrayList<PhoneNumber> phoneNumbers, ArrayList<Email> emails, ArrayList<Event> events, ArrayList<IM> ims) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(prefix, "prefix");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(middleName, "middleName");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(surname, "surname");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(suffix, "suffix");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(nickname, "nickname");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(photoUri, "photoUri");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(phoneNumbers, "phoneNumbers");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(emails, "emails");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(events, "events");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ims, "IMs");
        this.id = id;
        this.prefix = prefix;
        this.firstName = firstName;
        this.middleName = middleName;
        this.surname = surname;
        this.suffix = suffix;
        this.nickname = nickname;
        this.photo = photo;
        this.photoUri = photoUri;
        this.phoneNumbers = phoneNumbers;
        this.emails = emails;
        this.events = events;
        this.ims = ims;
    }

    // Contacts are equal when their ids are.
    @Override
    public boolean equals(Object obj) {
        Integer id = this.id;
        if (!(obj instanceof LocalContact)) {
            obj = null;
        }
        LocalContact other = (LocalContact) obj;
        // areEqual treats two nulls as equal and otherwise uses Integer.equals, so ids compare by
        // value, not by reference.
        return kotlin.jvm.internal.Intrinsics.areEqual(id, other != null ? other.id : null);
    }

    @Override
    public int hashCode() {
        Integer id = this.id;
        if (id != null) {
            // Uses the id value itself, which agrees with equals: equal ids give equal hashes.
            return id.intValue();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LocalContact(id=");
        builder.append(this.id);
        builder.append(", prefix=");
        builder.append(this.prefix);
        builder.append(", firstName=");
        builder.append(this.firstName);
        builder.append(", middleName=");
        builder.append(this.middleName);
        builder.append(", surname=");
        builder.append(this.surname);
        builder.append(", suffix=");
        builder.append(this.suffix);
        builder.append(", nickname=");
        builder.append(this.nickname);
        builder.append(", photo=");
        // Arrays.toString prints the bytes one by one rather than the array reference, and prints
        // "null" when there is no photo.
        builder.append(Arrays.toString(this.photo));
        builder.append(", photoUri=");
        builder.append(this.photoUri);
        builder.append(", phoneNumbers=");
        builder.append(this.phoneNumbers);
        builder.append(", emails=");
        builder.append(this.emails);
        builder.append(", events=");
        builder.append(this.events);
        builder.append(", IMs=");
        builder.append(this.ims);
        builder.append(")");
        return builder.toString();
    }
}
