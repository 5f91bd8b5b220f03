package app.contacts.repository;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import app.contact.duplicate.ContactListCallback;
import app.contact.duplicate.MostContactedContact;
import app.contact.duplicate.NoNameContact;
import app.contact.duplicate.NoNumberContact;
import app.contact.duplicate.RepositoryScope;
import app.contact.duplicate.UnusedContact;
import app.contacts.action.ContactAction;
import app.contacts.data.AdContainer;
import app.contacts.data.ContactLoader;
import app.contacts.data.ContactSyncTask;
import app.db.dao.ByNameDaoImpl;
import app.db.dao.ByNumberDaoImpl;
import app.db.dao.ContactDaoImpl;
import app.db.dao.MostContactedDaoImpl;
import app.db.dao.NoNameDaoImpl;
import app.db.dao.NoNumberDaoImpl;
import app.db.dao.UnusedContactDaoImpl;
import app.net.result.Result;
import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;
import r.x.j;
import r.z.a.f.f;
import y.m.c.h;

/**
 * Every method fetches the application context again. The scope is only null-checked, except in
 * syncContacts, which hands it to ContactListCallback.
 */
public final class LocalContactRepository implements ContactRepository {
    public final RepositoryScope localRepository;

    public LocalContactRepository(RepositoryScope localrepository) {
        h.f(localrepository, "localRepository");

        this.localRepository = localrepository;
    }

    @Override
    public ArrayList<Contact> getContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        h.f(context, "context");
        new ArrayList<Contact>();
        // Reads contacts through the data-layer repository, not from the tables above.
        return app.contacts.data.ContactRepository.getAllContacts(
                new app.contacts.data.ContactRepository(context), false, 1);
    }

    @Override
    public ArrayList<MostContactedContact> getMostContactedContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        h.f(context, "context");
        new ArrayList<MostContactedContact>();

        h.f(context, "context");
        MostContactedDaoImpl mostContactedDao = (MostContactedDaoImpl) c.i.b.d.e.l.u.a.O(context);
        Objects.requireNonNull(mostContactedDao);
        // The query has no ORDER BY, so rows and the returned list come back in whatever order
        // SQLite yields.
        r.x.h query = r.x.h.n("SELECT * FROM mostcontacted", 0);
        mostContactedDao.database.b();
        Cursor cursor = r.x.l.b.c(mostContactedDao.database, query, false, null);
        ArrayList<MostContactedContact> contacts;
        // Column positions are looked up by name once, before the loop. A missing column fails
        // here, before any row is read.
        try {
            int idIndex = q.a.b.a.a.D(cursor, "id");
            int nameIndex = q.a.b.a.a.D(cursor, "name");
            int emailIndex = q.a.b.a.a.D(cursor, "email");
            int idsIndex = q.a.b.a.a.D(cursor, "ids");
            contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String email = cursor.getString(emailIndex);
                int ids = cursor.getInt(idsIndex);
                MostContactedContact contact = new MostContactedContact(name, email, ids);
                // The id is not a constructor argument, so it is set after construction.
                contact.id = cursor.getInt(idIndex);
                contacts.add(contact);
            }
        } finally {
            cursor.close();
            query.w();
        }
        ArrayList<MostContactedContact> result = new ArrayList<>(c.l.a.a.a.z(contacts, 10));
        for (MostContactedContact contact : contacts) {
            result.add(contact);
        }
        return (ArrayList) y.i.c_2.r(result);
    }

    @Override
    public ArrayList<NoNameContact> getNoNameContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        h.f(context, "context");
        new ArrayList<NoNameContact>();

        h.f(context, "context");
        NoNameDaoImpl noNameDao = (NoNameDaoImpl) c.i.b.d.e.l.u.a.P(context);
        Objects.requireNonNull(noNameDao);
        r.x.h query = r.x.h.n("SELECT * FROM noname", 0);
        noNameDao.database.b();
        Cursor cursor = r.x.l.b.c(noNameDao.database, query, false, null);
        ArrayList<NoNameContact> contacts;
        try {
            int idIndex = q.a.b.a.a.D(cursor, "id");
            int numberIndex = q.a.b.a.a.D(cursor, "number");
            int idsIndex = q.a.b.a.a.D(cursor, "ids");
            contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String number = cursor.getString(numberIndex);
                int ids = cursor.getInt(idsIndex);
                NoNameContact contact = new NoNameContact(number, ids);
                contact.id = cursor.getInt(idIndex);
                contacts.add(contact);
            }
        } finally {
            cursor.close();
            query.w();
        }
        ArrayList<NoNameContact> result = new ArrayList<>(c.l.a.a.a.z(contacts, 10));
        for (NoNameContact contact : contacts) {
            result.add(contact);
        }
        return (ArrayList) y.i.c_2.r(result);
    }

    @Override
    public ArrayList<NoNumberContact> getNoNumberContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        h.f(context, "context");
        new ArrayList<NoNumberContact>();

        h.f(context, "context");
        NoNumberDaoImpl noNumberDao = (NoNumberDaoImpl) c.i.b.d.e.l.u.a.Q(context);
        Objects.requireNonNull(noNumberDao);
        r.x.h query = r.x.h.n("SELECT * FROM nonumber", 0);
        noNumberDao.database.b();
        Cursor cursor = r.x.l.b.c(noNumberDao.database, query, false, null);
        ArrayList<NoNumberContact> contacts;
        try {
            int idIndex = q.a.b.a.a.D(cursor, "id");
            int imgUriIndex = q.a.b.a.a.D(cursor, "img_uri");
            int nameIndex = q.a.b.a.a.D(cursor, "name");
            int emailIndex = q.a.b.a.a.D(cursor, "email");
            int idsIndex = q.a.b.a.a.D(cursor, "ids");
            contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String imgUri = cursor.getString(imgUriIndex);
                String name = cursor.getString(nameIndex);
                String email = cursor.getString(emailIndex);
                int ids = cursor.getInt(idsIndex);
                NoNumberContact contact = new NoNumberContact(imgUri, name, email, ids);
                contact.id = cursor.getInt(idIndex);
                contacts.add(contact);
            }
        } finally {
            cursor.close();
            query.w();
        }
        ArrayList<NoNumberContact> result = new ArrayList<>(c.l.a.a.a.z(contacts, 10));
        for (NoNumberContact contact : contacts) {
            result.add(contact);
        }
        return (ArrayList) y.i.c_2.r(result);
    }

    @Override
    public ArrayList<UnusedContact> getUnusedContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        h.f(context, "context");
        new ArrayList<UnusedContact>();

        h.f(context, "context");
        UnusedContactDaoImpl unusedContactDao = (UnusedContactDaoImpl) c.i.b.d.e.l.u.a.U(context);
        Objects.requireNonNull(unusedContactDao);
        r.x.h query = r.x.h.n("SELECT * FROM unusedcontact", 0);
        unusedContactDao.database.b();
        Cursor cursor = r.x.l.b.c(unusedContactDao.database, query, false, null);
        ArrayList<UnusedContact> contacts;
        try {
            int idIndex = q.a.b.a.a.D(cursor, "id");
            int nameIndex = q.a.b.a.a.D(cursor, "name");
            int emailIndex = q.a.b.a.a.D(cursor, "email");
            int idsIndex = q.a.b.a.a.D(cursor, "ids");
            contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String email = cursor.getString(emailIndex);
                int ids = cursor.getInt(idsIndex);
                UnusedContact contact = new UnusedContact(name, email, ids);
                contact.id = cursor.getInt(idIndex);
                contacts.add(contact);
            }
        } finally {
            cursor.close();
            query.w();
        }
        ArrayList<UnusedContact> result = new ArrayList<>(c.l.a.a.a.z(contacts, 10));
        for (UnusedContact contact : contacts) {
            result.add(contact);
        }
        return (ArrayList) y.i.c_2.r(result);
    }

    @Override
    public ArrayList<DupliByNumberContact> getDupliByNumberContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        h.f(context, "context");
        new ArrayList<DupliByNumberContact>();

        // Unlike the other duplicate list, this one comes from the data-layer repository, not from
        // a DAO query.
        return new app.contacts.data.ContactRepository(context).getNumberContacts();
    }

    @Override
    public Contact getContact(int contactId) {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        h.f(context, "context");
        new ArrayList<Contact>();

        return new app.contacts.data.ContactRepository(context).getContact(contactId);
    }

    @Override
    public ArrayList<DupliByNameContact> getDupliByNameContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        h.f(context, "context");
        new ArrayList<DupliByNameContact>();

        h.f(context, "context");
        ByNameDaoImpl byNameDao = (ByNameDaoImpl) c.i.b.d.e.l.u.a.J(context);
        Objects.requireNonNull(byNameDao);
        // This table has no ORDER BY either, so group order is not fixed.
        r.x.h query = r.x.h.n("SELECT * FROM byname", 0);
        byNameDao.database.b();
        Cursor cursor = r.x.l.b.c(byNameDao.database, query, false, null);
        ArrayList<DupliByNameContact> contacts;
        try {
            int idIndex = q.a.b.a.a.D(cursor, "id");
            int imgUriIndex = q.a.b.a.a.D(cursor, "img_uri");
            int namesIndex = q.a.b.a.a.D(cursor, "names");
            int idsIndex = q.a.b.a.a.D(cursor, "ids");
            int phoneNumbersIndex = q.a.b.a.a.D(cursor, "phone_numbers");
            int countIndex = q.a.b.a.a.D(cursor, "count");
            contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String imgUri = cursor.getString(imgUriIndex);
                // names and ids are each stored as one text column and split into lists by the
                // converters. phone_numbers stays a single string.
                String rawNames = cursor.getString(namesIndex);
                ArrayList<String> names = byNameDao.converters.toStringList(rawNames);
                String rawIds = cursor.getString(idsIndex);
                ArrayList<Integer> ids = byNameDao.converters.toIntList(rawIds);
                String phoneNumbers = cursor.getString(phoneNumbersIndex);
                int count = cursor.getInt(countIndex);
                DupliByNameContact contact = new DupliByNameContact(imgUri, names, ids, phoneNumbers, count);
                contact.id = cursor.getInt(idIndex);
                contacts.add(contact);
            }
        } finally {
            cursor.close();
            query.w();
        }
        ArrayList<DupliByNameContact> result = new ArrayList<>(c.l.a.a.a.z(contacts, 10));
        for (DupliByNameContact contact : contacts) {
            result.add(contact);
        }
        return (ArrayList) y.i.c_2.r(result);
    }

    @Override
    public void deleteDupliByNumberContact(int id) {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();

        h.f(context, "context");
        ByNumberDaoImpl byNumberDao = (ByNumberDaoImpl) c.i.b.d.e.l.u.a.K(context);
        byNumberDao.database.b();
        // The id is bound to the statement's first parameter.
        f statement = byNumberDao.deleteStatement.a();
        statement.a.bindLong(1, id);
        byNumberDao.database.c();
        try {
            statement.a();
            byNumberDao.database.l();
        } finally {
            byNumberDao.database.g();
            // Releases the shared statement if it is the cached one
            j deleteStatement = byNumberDao.deleteStatement;
            if (statement == deleteStatement.c) {
                deleteStatement.a.set(false);
            }
        }

    }

    @Override
    public void deleteDupliByNameContact(int id) {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();

        h.f(context, "context");
        ByNameDaoImpl byNameDao = (ByNameDaoImpl) c.i.b.d.e.l.u.a.J(context);
        byNameDao.database.b();
        // Same delete and release as deleteDupliByNumberContact, against the byname table.
        f statement = byNameDao.deleteStatement.a();
        statement.a.bindLong(1, id);
        byNameDao.database.c();
        try {
            statement.a();
            byNameDao.database.l();
        } finally {
            // Runs even when the delete throws.
            byNameDao.database.g();
            j deleteStatement = byNameDao.deleteStatement;
            if (statement == deleteStatement.c) {
                deleteStatement.a.set(false);
            }
        }
    }

    @Override
    public void clearDupliByNameContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();

        h.f(context, "context");
        ((ByNameDaoImpl) c.i.b.d.e.l.u.a.J(context)).deleteAll();

    }

    @Override
    public void clearDupliByNumberContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();

        h.f(context, "context");
        ((ByNumberDaoImpl) c.i.b.d.e.l.u.a.K(context)).deleteAll();
    }

    @Override
    public void clearAllTables() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();

        h.f(context, "context");
        ContactDaoImpl contactDao = (ContactDaoImpl) c.i.b.d.e.l.u.a.L(context);
        contactDao.database.b();
        f contactStatement = contactDao.deleteAllStatement.a();
        contactDao.database.c();
        try {
            contactStatement.a();
            contactDao.database.l();
        } catch (Throwable e) {
            contactDao.database.g();
            contactDao.deleteAllStatement.c(contactStatement);
            throw e;
        }
        contactDao.database.g();
        j contactDeleteAll = contactDao.deleteAllStatement;
        if (contactStatement == contactDeleteAll.c) {
            contactDeleteAll.a.set(false);
        }

        ((ByNameDaoImpl) c.i.b.d.e.l.u.a.J(context)).deleteAll();
        ((ByNumberDaoImpl) c.i.b.d.e.l.u.a.K(context)).deleteAll();

        NoNameDaoImpl noNameDao = (NoNameDaoImpl) c.i.b.d.e.l.u.a.P(context);
        noNameDao.database.b();
        f noNameStatement = noNameDao.deleteAllStatement.a();
        noNameDao.database.c();
        try {
            noNameStatement.a();
            noNameDao.database.l();
        } catch (Throwable e) {
            noNameDao.database.g();
            noNameDao.deleteAllStatement.c(noNameStatement);
            throw e;
        }
        noNameDao.database.g();
        j noNameDeleteAll = noNameDao.deleteAllStatement;
        if (noNameStatement == noNameDeleteAll.c) {
            noNameDeleteAll.a.set(false);
        }

        NoNumberDaoImpl noNumberDao = (NoNumberDaoImpl) c.i.b.d.e.l.u.a.Q(context);
        noNumberDao.database.b();
        f noNumberStatement = noNumberDao.deleteAllStatement.a();
        noNumberDao.database.c();
        try {
            noNumberStatement.a();
            noNumberDao.database.l();
        } catch (Throwable e) {
            noNumberDao.database.g();
            noNumberDao.deleteAllStatement.c(noNumberStatement);
            throw e;
        }
        noNumberDao.database.g();
        j noNumberDeleteAll = noNumberDao.deleteAllStatement;
        if (noNumberStatement == noNumberDeleteAll.c) {
            noNumberDeleteAll.a.set(false);
        }

        MostContactedDaoImpl mostContactedDao = (MostContactedDaoImpl) c.i.b.d.e.l.u.a.O(context);
        mostContactedDao.database.b();
        f mostContactedStatement = mostContactedDao.deleteAllStatement.a();
        mostContactedDao.database.c();
        try {
            mostContactedStatement.a();
            mostContactedDao.database.l();
        } catch (Throwable e) {
            mostContactedDao.database.g();
            mostContactedDao.deleteAllStatement.c(mostContactedStatement);
            throw e;
        }
        mostContactedDao.database.g();
        j mostContactedDeleteAll = mostContactedDao.deleteAllStatement;
        if (mostContactedStatement == mostContactedDeleteAll.c) {
            mostContactedDeleteAll.a.set(false);
        }

        UnusedContactDaoImpl unusedContactDao = (UnusedContactDaoImpl) c.i.b.d.e.l.u.a.U(context);
        unusedContactDao.database.b();
        f unusedStatement = unusedContactDao.deleteAllStatement.a();
        unusedContactDao.database.c();
        try {
            unusedStatement.a();
            unusedContactDao.database.l();
        } catch (Throwable e) {
            unusedContactDao.database.g();
            unusedContactDao.deleteAllStatement.c(unusedStatement);
            throw e;
        }
        unusedContactDao.database.g();
        j unusedDeleteAll = unusedContactDao.deleteAllStatement;
        if (unusedStatement == unusedDeleteAll.c) {
            unusedDeleteAll.a.set(false);
        }
    }

    @Override
    public void saveContacts(ArrayList<Contact> contacts) {
        h.f(contacts, "contact");
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);

        h.f(contacts, "contact");
        // The list is handed over as is. Storing it is left to ContactLoader.
        new ContactLoader(AppApplication.getAppContext()).saveContacts(contacts);

    }

    @Override
    public Result syncContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);

        ContactLoader.loadContacts(new ContactLoader(AppApplication.getAppContext()), false, null,
                new ContactListCallback(localRepositoryScope), 3);

        ContactLoader loader = new ContactLoader(AppApplication.getAppContext());
        ContactAction action = ContactAction.FIRST_ACTION;

        // This set is empty, so no contact source is listed as ignored.
        HashSet<String> ignoredSources = new HashSet<String>();
        h.f(ignoredSources, "ignoredContactSources");
        h.f(action, "callback");
        c.b.a.o.b.a(new ContactSyncTask(loader, ignoredSources, false, action));

        ContactLoader loader2 = new ContactLoader(AppApplication.getAppContext());
        ContactAction action2 = ContactAction.SECOND_ACTION;

        HashSet<String> ignoredSources1 = new HashSet<String>();
        h.f(ignoredSources1, "ignoredContactSources");
        h.f(action2, "callback");
        c.b.a.o.b.a(new AdContainer(loader2, ignoredSources1, action2));

        // THIRD_ACTION passes true and FOURTH_ACTION passes false. The other arguments match.
        ContactLoader.runAction(new ContactLoader(AppApplication.getAppContext()), true, null, ContactAction.THIRD_ACTION, 2);
        ContactLoader.runAction(new ContactLoader(AppApplication.getAppContext()), false, null, ContactAction.FOURTH_ACTION, 2);

        return (Result) (Object) y.h.a;
    }
}
