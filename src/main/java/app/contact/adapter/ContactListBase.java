/*
 * Extends HeaderContactAdapter over a contact list, adding a label that starts empty and one
 * Contact slot.
 */
package app.contact.adapter;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

public class ContactListBase extends HeaderContactAdapter {
    public String label;
    public Contact contact;

    public ContactListBase(ArrayList<Contact> arrayList) {
        super(arrayList);
        this.label = "";
    }
}
