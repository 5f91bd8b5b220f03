/*
 * Serves the contact screens from two stores: device contacts, single contacts and duplicates by
 * number come through the data-layer ContactRepository and ContactLoader, while the other result
 * lists are read and deleted directly through Room DAOs taken from DatabaseProvider. Each method
 * fetches the application context anew and builds its DAO, loader or data repository per call, so
 * the class keeps no state beyond the injected scope. The Room paths assert they are off the main
 * thread, so callers must run these methods on a background thread. syncContacts clears the result
 * tables, runs the loaders with their callbacks, then returns the current contacts.
 */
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
import app.contact.duplicate.Contact2;
import unnamed.ContactListAction;
import app.contacts.data.ContactsWithoutNameTask;
import app.contacts.data.ContactLoader;
import app.contacts.data.ContactsWithoutNumberTask;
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
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;

public final class LocalContactRepository implements ContactRepository {
    /**
     * Each method only null-checks this scope, and syncContacts hands it to the
     * ContactListCallback given to ContactLoader.loadContacts.
     */
    public final RepositoryScope localRepository;

    /**
     * The Kotlin intrinsic throws on a null scope, so a constructed instance always holds a
     * non-null one.
     */
    public LocalContactRepository(RepositoryScope localrepository) {
        Intrinsics.checkParameterIsNotNull(localrepository, "localRepository");

        this.localRepository = localrepository;
    }

    @Override
    public ArrayList<Contact> getContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        // The intrinsic check below throws if the application context has not been set yet, before
        // any store is touched.
        Context context = AppApplication.getAppContext();
        Intrinsics.checkParameterIsNotNull(context, "context");
        new ArrayList<Contact>();
        // A new data-layer repository is built per call, so nothing is cached between reads;
        // syncContacts reuses this method for its Result data.
        return app.contacts.data.ContactRepository.getAllContacts(
                new app.contacts.data.ContactRepository(context), false, 1);
    }

    /**
     * Reads every row of the mostcontacted table into MostContactedContact objects; the same
     * pattern recurs in the no-name, no-number, unused and by-name readers.
     */
    @Override
    public ArrayList<MostContactedContact> getMostContactedContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        Intrinsics.checkParameterIsNotNull(context, "context");
        new ArrayList<MostContactedContact>();

        MostContactedDaoImpl mostContactedDao = (MostContactedDaoImpl) app.db.DatabaseProvider.getMostContactedDao(context);
        Objects.requireNonNull(mostContactedDao);
        // The query has zero bind arguments; acquire takes it from Room's pool and the finally
        // block hands it back.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM mostcontacted", 0);
        // Room throws IllegalStateException here when called on the main thread unless the
        // database allows main-thread queries.
        mostContactedDao.database.assertNotMainThread();
        // With copying turned off the cursor reads the database directly, which is why it must be
        // closed in the finally block.
        Cursor cursor = androidx.room.util.DBUtil.query(mostContactedDao.database, query, false, null);
        ArrayList<MostContactedContact> contacts;
        try {
            // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException before
            // any row is read; the finally block still closes the cursor and releases the query.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int emailIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int idsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ids");
            // Sized to the row count so the loop never regrows the list; an empty table gives an
            // empty list.
            contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String email = cursor.getString(emailIndex);
                int ids = cursor.getInt(idsIndex);
                MostContactedContact contact = new MostContactedContact(name, email, ids);
                // The row's id column is stored in the object's count field, set after
                // construction because the constructor takes only name, email and ids.
                contact.count = cursor.getInt(idIndex);
                contacts.add(contact);
            }
        } finally {
            // The cursor is closed before the query is released, and this runs on both the normal
            // and the throwing path.
            cursor.close();
            query.release();
        }
        // collectionSizeOrDefault returns the real size for a collection, so three rows give a
        // copy of capacity three holding the same three objects.
        ArrayList<MostContactedContact> result = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(contacts, 10));
        for (MostContactedContact contact : contacts) {
            result.add(contact);
        }
        // Kotlin's toMutableList on a collection returns a new ArrayList, so the cast holds and
        // the caller gets a list it can change without touching the one built above.
        return (ArrayList) kotlin.collections.CollectionsKt.toMutableList(result);
    }

    /**
     * Reads the noname table; each row carries only a number and an ids value besides its id.
     */
    @Override
    public ArrayList<NoNameContact> getNoNameContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        Intrinsics.checkParameterIsNotNull(context, "context");
        new ArrayList<NoNameContact>();

        NoNameDaoImpl noNameDao = (NoNameDaoImpl) app.db.DatabaseProvider.getNoNameDao(context);
        Objects.requireNonNull(noNameDao);
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM noname", 0);
        noNameDao.database.assertNotMainThread();
        Cursor cursor = androidx.room.util.DBUtil.query(noNameDao.database, query, false, null);
        ArrayList<NoNameContact> contacts;
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int numberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int idsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ids");
            contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String number = cursor.getString(numberIndex);
                int ids = cursor.getInt(idsIndex);
                NoNameContact contact = new NoNameContact(number, ids);
                // As in the other readers, the id column goes into count rather than into the
                // constructor.
                contact.count = cursor.getInt(idIndex);
                contacts.add(contact);
            }
        } finally {
            cursor.close();
            query.release();
        }
        ArrayList<NoNameContact> result = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(contacts, 10));
        for (NoNameContact contact : contacts) {
            result.add(contact);
        }
        return (ArrayList) kotlin.collections.CollectionsKt.toMutableList(result);
    }

    /**
     * Reads the nonumber table; each row yields an image URI, a name, an email and an ids value.
     */
    @Override
    public ArrayList<NoNumberContact> getNoNumberContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        Intrinsics.checkParameterIsNotNull(context, "context");
        new ArrayList<NoNumberContact>();

        NoNumberDaoImpl noNumberDao = (NoNumberDaoImpl) app.db.DatabaseProvider.getNoNumberDao(context);
        Objects.requireNonNull(noNumberDao);
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM nonumber", 0);
        noNumberDao.database.assertNotMainThread();
        Cursor cursor = androidx.room.util.DBUtil.query(noNumberDao.database, query, false, null);
        ArrayList<NoNumberContact> contacts;
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int imgUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_uri");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int emailIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int idsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ids");
            contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String imgUri = cursor.getString(imgUriIndex);
                String name = cursor.getString(nameIndex);
                String email = cursor.getString(emailIndex);
                int ids = cursor.getInt(idsIndex);
                NoNumberContact contact = new NoNumberContact(imgUri, name, email, ids);
                // The id column is written to count after construction.
                contact.count = cursor.getInt(idIndex);
                contacts.add(contact);
            }
        } finally {
            cursor.close();
            query.release();
        }
        ArrayList<NoNumberContact> result = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(contacts, 10));
        for (NoNumberContact contact : contacts) {
            result.add(contact);
        }
        return (ArrayList) kotlin.collections.CollectionsKt.toMutableList(result);
    }

    /**
     * Reads the unusedcontact table into Contact2 objects with the same name, email and ids
     * columns as the most-contacted reader.
     */
    @Override
    public ArrayList<Contact2> getUnusedContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        Intrinsics.checkParameterIsNotNull(context, "context");
        new ArrayList<Contact2>();

        UnusedContactDaoImpl unusedContactDao = (UnusedContactDaoImpl) app.db.DatabaseProvider.getUnusedContactDao(context);
        Objects.requireNonNull(unusedContactDao);
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM unusedcontact", 0);
        unusedContactDao.database.assertNotMainThread();
        Cursor cursor = androidx.room.util.DBUtil.query(unusedContactDao.database, query, false, null);
        ArrayList<Contact2> contacts;
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int emailIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int idsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ids");
            contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String email = cursor.getString(emailIndex);
                int ids = cursor.getInt(idsIndex);
                Contact2 contact = new Contact2(name, email, ids);
                // The id column goes into count, matching the other single-table readers.
                contact.count = cursor.getInt(idIndex);
                contacts.add(contact);
            }
        } finally {
            cursor.close();
            query.release();
        }
        ArrayList<Contact2> result = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(contacts, 10));
        for (Contact2 contact : contacts) {
            result.add(contact);
        }
        return (ArrayList) kotlin.collections.CollectionsKt.toMutableList(result);
    }

    /**
     * Unlike the by-name reader, this does not query a Room table here; it delegates to the
     * data-layer repository's getNumberContacts.
     */
    @Override
    public ArrayList<DupliByNumberContact> getDupliByNumberContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        Intrinsics.checkParameterIsNotNull(context, "context");
        new ArrayList<DupliByNumberContact>();

        return new app.contacts.data.ContactRepository(context).getNumberContacts();
    }

    /**
     * Delegates the lookup to a fresh data-layer repository; what a missing id returns is decided
     * there.
     */
    @Override
    public Contact getContact(int contactId) {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        Intrinsics.checkParameterIsNotNull(context, "context");
        new ArrayList<Contact>();

        return new app.contacts.data.ContactRepository(context).getContact(contactId);
    }

    /**
     * Reads the byname table; unlike the other readers, two columns hold encoded lists that the
     * DAO's converters turn back into lists.
     */
    @Override
    public ArrayList<DupliByNameContact> getDupliByNameContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();
        Intrinsics.checkParameterIsNotNull(context, "context");
        new ArrayList<DupliByNameContact>();

        ByNameDaoImpl byNameDao = (ByNameDaoImpl) app.db.DatabaseProvider.getByNameDao(context);
        Objects.requireNonNull(byNameDao);
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM byname", 0);
        byNameDao.database.assertNotMainThread();
        Cursor cursor = androidx.room.util.DBUtil.query(byNameDao.database, query, false, null);
        ArrayList<DupliByNameContact> contacts;
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int imgUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_uri");
            int namesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "names");
            int idsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ids");
            int phoneNumbersIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "phone_numbers");
            int countIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "count");
            contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String imgUri = cursor.getString(imgUriIndex);
                String rawNames = cursor.getString(namesIndex);
                // The names and ids columns are stored as single strings, so each row is decoded
                // through the DAO's converters before the object is built.
                ArrayList<String> names = byNameDao.converters.toStringList(rawNames);
                String rawIds = cursor.getString(idsIndex);
                ArrayList<Integer> ids = byNameDao.converters.toIntList(rawIds);
                String phoneNumbers = cursor.getString(phoneNumbersIndex);
                // This row's count column feeds the constructor, while the id column goes to
                // reserved below.
                int count = cursor.getInt(countIndex);
                DupliByNameContact contact = new DupliByNameContact(imgUri, names, ids, phoneNumbers, count);
                // The row id lands in reserved; deleteDupliByNameContact takes this kind of id to
                // remove a row.
                contact.reserved = cursor.getInt(idIndex);
                contacts.add(contact);
            }
        } finally {
            cursor.close();
            query.release();
        }
        ArrayList<DupliByNameContact> result = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(contacts, 10));
        for (DupliByNameContact contact : contacts) {
            result.add(contact);
        }
        return (ArrayList) kotlin.collections.CollectionsKt.toMutableList(result);
    }

    /**
     * Deletes one by-number row inside a transaction; if executeUpdateDelete throws,
     * setTransactionSuccessful is skipped, so endTransaction rolls the delete back.
     */
    @Override
    public void deleteDupliByNumberContact(int id) {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();

        Intrinsics.checkParameterIsNotNull(context, "context");
        ByNumberDaoImpl byNumberDao = (ByNumberDaoImpl) app.db.DatabaseProvider.getByNumberDao(context);
        byNumberDao.database.assertNotMainThread();
        SupportSQLiteStatement statement = byNumberDao.deleteStatement.acquire();
        // The int id is widened to long and bound to the statement's first and only placeholder.
        statement.bindLong(1, id);
        byNumberDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            byNumberDao.database.setTransactionSuccessful();
        } finally {
            // Ending the transaction runs before the statement goes back to the DAO, on both the
            // normal and the throwing path.
            byNumberDao.database.endTransaction();
            // Releases the shared statement if it is the cached one
            byNumberDao.deleteStatement.release(statement);
        }

    }

    /**
     * Same transaction pattern as deleteDupliByNumberContact, applied to the by-name DAO's delete
     * statement.
     */
    @Override
    public void deleteDupliByNameContact(int id) {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();

        Intrinsics.checkParameterIsNotNull(context, "context");
        ByNameDaoImpl byNameDao = (ByNameDaoImpl) app.db.DatabaseProvider.getByNameDao(context);
        byNameDao.database.assertNotMainThread();
        SupportSQLiteStatement statement = byNameDao.deleteStatement.acquire();
        statement.bindLong(1, id);
        byNameDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            byNameDao.database.setTransactionSuccessful();
        } finally {
            byNameDao.database.endTransaction();
            byNameDao.deleteStatement.release(statement);
        }
    }

    /**
     * Delegates to the by-name DAO's own deleteAll.
     */
    @Override
    public void clearDupliByNameContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();

        Intrinsics.checkParameterIsNotNull(context, "context");
        ((ByNameDaoImpl) app.db.DatabaseProvider.getByNameDao(context)).deleteAll();

    }

    /**
     * Delegates to the by-number DAO's own deleteAll.
     */
    @Override
    public void clearDupliByNumberContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();

        Intrinsics.checkParameterIsNotNull(context, "context");
        ((ByNumberDaoImpl) app.db.DatabaseProvider.getByNumberDao(context)).deleteAll();
    }

    /**
     * Empties seven tables in order: contacts, by name, by number, no name, no number, most
     * contacted, unused. Each runs in its own transaction, so an exception partway leaves the
     * earlier tables empty and the later ones untouched.
     */
    @Override
    public void clearAllTables() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);
        Context context = AppApplication.getAppContext();

        Intrinsics.checkParameterIsNotNull(context, "context");
        ContactDaoImpl contactDao = (ContactDaoImpl) app.db.DatabaseProvider.getContactDao(context);
        contactDao.database.assertNotMainThread();
        SupportSQLiteStatement contactStatement = contactDao.deleteAllStatement.acquire();
        contactDao.database.beginTransaction();
        try {
            contactStatement.executeUpdateDelete();
            contactDao.database.setTransactionSuccessful();
        } catch (Throwable e) {
            contactDao.database.endTransaction();
            contactDao.deleteAllStatement.release(contactStatement);
            throw e;
        }
        // The success path repeats the same two steps, giving the catch-and-rethrow form the same
        // effect as a finally block.
        contactDao.database.endTransaction();
        contactDao.deleteAllStatement.release(contactStatement);

        ((ByNameDaoImpl) app.db.DatabaseProvider.getByNameDao(context)).deleteAll();
        ((ByNumberDaoImpl) app.db.DatabaseProvider.getByNumberDao(context)).deleteAll();

        NoNameDaoImpl noNameDao = (NoNameDaoImpl) app.db.DatabaseProvider.getNoNameDao(context);
        noNameDao.database.assertNotMainThread();
        SupportSQLiteStatement noNameStatement = noNameDao.deleteAllStatement.acquire();
        noNameDao.database.beginTransaction();
        try {
            noNameStatement.executeUpdateDelete();
            noNameDao.database.setTransactionSuccessful();
        } catch (Throwable e) {
            noNameDao.database.endTransaction();
            noNameDao.deleteAllStatement.release(noNameStatement);
            throw e;
        }
        noNameDao.database.endTransaction();
        noNameDao.deleteAllStatement.release(noNameStatement);

        NoNumberDaoImpl noNumberDao = (NoNumberDaoImpl) app.db.DatabaseProvider.getNoNumberDao(context);
        noNumberDao.database.assertNotMainThread();
        SupportSQLiteStatement noNumberStatement = noNumberDao.deleteAllStatement.acquire();
        noNumberDao.database.beginTransaction();
        try {
            noNumberStatement.executeUpdateDelete();
            noNumberDao.database.setTransactionSuccessful();
        } catch (Throwable e) {
            noNumberDao.database.endTransaction();
            noNumberDao.deleteAllStatement.release(noNumberStatement);
            throw e;
        }
        noNumberDao.database.endTransaction();
        noNumberDao.deleteAllStatement.release(noNumberStatement);

        MostContactedDaoImpl mostContactedDao = (MostContactedDaoImpl) app.db.DatabaseProvider.getMostContactedDao(context);
        mostContactedDao.database.assertNotMainThread();
        SupportSQLiteStatement mostContactedStatement = mostContactedDao.deleteAllStatement.acquire();
        mostContactedDao.database.beginTransaction();
        try {
            mostContactedStatement.executeUpdateDelete();
            mostContactedDao.database.setTransactionSuccessful();
        } catch (Throwable e) {
            mostContactedDao.database.endTransaction();
            mostContactedDao.deleteAllStatement.release(mostContactedStatement);
            throw e;
        }
        mostContactedDao.database.endTransaction();
        mostContactedDao.deleteAllStatement.release(mostContactedStatement);

        UnusedContactDaoImpl unusedContactDao = (UnusedContactDaoImpl) app.db.DatabaseProvider.getUnusedContactDao(context);
        unusedContactDao.database.assertNotMainThread();
        SupportSQLiteStatement unusedStatement = unusedContactDao.deleteAllStatement.acquire();
        unusedContactDao.database.beginTransaction();
        try {
            unusedStatement.executeUpdateDelete();
            unusedContactDao.database.setTransactionSuccessful();
        } catch (Throwable e) {
            unusedContactDao.database.endTransaction();
            unusedContactDao.deleteAllStatement.release(unusedStatement);
            throw e;
        }
        unusedContactDao.database.endTransaction();
        unusedContactDao.deleteAllStatement.release(unusedStatement);
    }

    /**
     * The Kotlin intrinsic throws on a null list; an empty list reaches ContactLoader as is and
     * produces an empty id list for the delete below.
     */
    @Override
    public void saveContacts(ArrayList<Contact> contacts) {
        Intrinsics.checkParameterIsNotNull(contacts, "contact");
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);

        // The list is handed over as is: ContactLoader.saveContacts deletes these contacts from the
        // device (the duplicates a merge removes).
        new ContactLoader(AppApplication.getAppContext()).saveContacts(contacts);
        // and from the local copy of the device contacts (all contacts), as the deletes do
        ArrayList<Long> ids = new ArrayList<>();
        for (Contact contact : contacts) {
            // Contact ids are ints, widened here because deleteByIds takes Long values.
            ids.add((long) contact.id);
        }
        // This runs only after ContactLoader.saveContacts returns; if that call throws, no rows
        // are deleted from the contacts table.
        app.db.DatabaseProvider.getContactDao(AppApplication.getAppContext()).deleteByIds(ids);

    }

    /**
     * Order matters: the result tables are cleared first so the loaders below write into empty
     * tables, and the Result is built last.
     */
    @Override
    public Result syncContacts() {
        RepositoryScope localRepositoryScope = this.localRepository;
        Objects.requireNonNull(localRepositoryScope);

        // Every scan writes its result rows afresh, so the rows of the previous scan go first (the
        // contacts table is keyed by contact id and replaced row by row).
        clearResultTables();

        // The callback receives the injected scope, the only place the class passes that scope on.
        ContactLoader.loadContacts(new ContactLoader(AppApplication.getAppContext()), false, null,
                new ContactListCallback(localRepositoryScope), 3);

        ContactLoader loader = new ContactLoader(AppApplication.getAppContext());
        ContactListAction action = ContactListAction.FIRST_ACTION;

        // An empty set is passed as the ignored contact sources, so this run excludes no source.
        HashSet<String> ignoredSources = new HashSet<String>();
        Intrinsics.checkParameterIsNotNull(ignoredSources, "ignoredContactSources");
        Intrinsics.checkParameterIsNotNull(action, "callback");
        // The task is handed to ensureBackgroundThread, which keeps it off the main thread;
        // FIRST_ACTION is the callback it is given.
        com.simplemobiletools.commons.helpers.ConstantsKt.ensureBackgroundThread(new ContactsWithoutNumberTask(loader, ignoredSources, false, action));

        ContactLoader loader2 = new ContactLoader(AppApplication.getAppContext());
        ContactListAction action2 = ContactListAction.SECOND_ACTION;

        HashSet<String> ignoredSources1 = new HashSet<String>();
        Intrinsics.checkParameterIsNotNull(ignoredSources1, "ignoredContactSources");
        Intrinsics.checkParameterIsNotNull(action2, "callback");
        com.simplemobiletools.commons.helpers.ConstantsKt.ensureBackgroundThread(new ContactsWithoutNameTask(loader2, ignoredSources1, action2));

        // THIRD_ACTION (most contacted) gets every contact, most contacted first; FOURTH_ACTION
        // (unused) passes true, which keeps only the contacts never contacted.
        ContactLoader.loadByTimesContacted(new ContactLoader(AppApplication.getAppContext()), false, null, ContactListAction.THIRD_ACTION, 2);
        ContactLoader.loadByTimesContacted(new ContactLoader(AppApplication.getAppContext()), true, null, ContactListAction.FOURTH_ACTION, 2);

        // The loads above fill the tables; the caller gets the contacts stored so far.
        Result result = new Result();
        // The status is set to 200 unconditionally; a failure inside the steps above surfaces as
        // an exception rather than another status.
        result.status = 200;
        result.data = getContacts();
        return result;
    }

    /**
     * Empties the six result tables, keeping the contacts table.
     */
    private void clearResultTables() {
        Context context = AppApplication.getAppContext();
        ((ByNameDaoImpl) app.db.DatabaseProvider.getByNameDao(context)).deleteAll();
        ((ByNumberDaoImpl) app.db.DatabaseProvider.getByNumberDao(context)).deleteAll();
        // The no-name, no-number, most-contacted and unused tables go through the deleteAll
        // helper, each in its own transaction; the by-name and by-number DAOs above use their own
        // deleteAll.
        deleteAll(((NoNameDaoImpl) app.db.DatabaseProvider.getNoNameDao(context)).database, ((NoNameDaoImpl) app.db.DatabaseProvider.getNoNameDao(context)).deleteAllStatement);
        deleteAll(((NoNumberDaoImpl) app.db.DatabaseProvider.getNoNumberDao(context)).database, ((NoNumberDaoImpl) app.db.DatabaseProvider.getNoNumberDao(context)).deleteAllStatement);
        deleteAll(((MostContactedDaoImpl) app.db.DatabaseProvider.getMostContactedDao(context)).database, ((MostContactedDaoImpl) app.db.DatabaseProvider.getMostContactedDao(context)).deleteAllStatement);
        deleteAll(((UnusedContactDaoImpl) app.db.DatabaseProvider.getUnusedContactDao(context)).database, ((UnusedContactDaoImpl) app.db.DatabaseProvider.getUnusedContactDao(context)).deleteAllStatement);
    }

    /**
     * Runs a DAO's shared delete-all statement inside one transaction and always returns the
     * statement to its DAO.
     */
    private static void deleteAll(androidx.room.RoomDatabase database, SharedSQLiteStatement deleteAllStatement) {
        // The thread check comes before the statement is acquired, so calling from the main thread
        // leaves nothing to release.
        database.assertNotMainThread();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // If executeUpdateDelete throws, the transaction was never marked successful, so
            // ending it here rolls the delete back.
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }
}
