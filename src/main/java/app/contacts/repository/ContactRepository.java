/*
 * Defines the contact store that the duplicate-contact screens depend on: list reads for each
 * result category (by name, by number, most contacted, no name, no number, unused), a
 * single-contact lookup by id, per-row deletes, table clears, a save step and a sync that returns
 * a Result. LocalContactRepository implements it over Room DAOs and device loaders.
 */
package app.contacts.repository;

import java.util.ArrayList;

import app.contact.duplicate.MostContactedContact;
import app.contact.duplicate.NoNameContact;
import app.contact.duplicate.NoNumberContact;
import app.contact.duplicate.Contact2;
import app.net.result.Result;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

public interface ContactRepository {
    public ArrayList<Contact> getContacts();

    public ArrayList<DupliByNumberContact> getDupliByNumberContacts();

    public ArrayList<DupliByNameContact> getDupliByNameContacts();

    public ArrayList<MostContactedContact> getMostContactedContacts();

    public ArrayList<NoNameContact> getNoNameContacts();

    public ArrayList<NoNumberContact> getNoNumberContacts();

    public ArrayList<Contact2> getUnusedContacts();

    public Contact getContact(int contactId);

    void deleteDupliByNameContact(int id);

    void deleteDupliByNumberContact(int id);

    void clearDupliByNameContacts();

    void clearDupliByNumberContacts();

    void clearAllTables();

    void saveContacts(ArrayList<Contact> contact);

    /**
     * In LocalContactRepository the returned Result always has status 200 and carries
     * getContacts() as its data.
     */
    Result syncContacts();

}
