/*
 * Moves contacts between the Room tables and the Contact model. saveContact turns the contact's
 * photo into bytes, taken from a file named by its photo URI or else from its in-memory Bitmap,
 * then inserts a LocalContact inside a transaction. getAllContacts and getContact query the
 * contacts table directly, decode its JSON list columns with the DAO's Gson converters into
 * LocalContact rows, and pass each row through convertToContact. getNumberContacts reads the
 * bynumber table into DupliByNumberContact records. Every read and the insert run on the calling
 * thread, after the database's assertNotSuspendingTransaction check.
 */
package app.contacts.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import app.contact.duplicate.LocalContact;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.DatabaseProvider;
import app.db.dao.ByNumberDaoImpl;
import app.db.dao.ContactDaoImpl;

import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;
import com.ralrovo.duplicatecontact.model.data.local.Email;
import com.ralrovo.duplicatecontact.model.data.local.Event;
import com.ralrovo.duplicatecontact.model.data.local.IM;
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Repository that reads and writes contacts in the local database.
 */
public final class ContactRepository {
    /**
     * Used to reach the DAOs, the shared preferences, the permission check, the content resolver
     * and the thumbnail size, so it must stay valid for the repository's lifetime.
     */
    public final Context context;
    public ContactRepository(Context context) {
        // A null context fails here at construction instead of at the first database or preference
        // call.
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }
    /**
     * Returns null for a null row, which lets getContact pass on a missing row unchanged.
     * Otherwise it builds a Contact from the row's fields, decodes the stored photo bytes into a
     * Bitmap, fixes the source to "smt_private" and sets contactId equal to id. The account type
     * is read from preferences on every call, so getAllContacts repeats that lookup for each row.
     */
    public final Contact convertToContact(LocalContact localContact) {
        if (localContact == null) {
            return null;
        }
        byte[] photoByte = localContact.photo;
        Bitmap photo = null;
        if (photoByte != null) {
            try {
                // A zero-length or undecodable array makes decodeByteArray return null, so a photo
                // stored as an empty blob by saveContact comes back as no Bitmap.
                photo = BitmapFactory.decodeByteArray(photoByte, 0, photoByte.length);
            } catch (OutOfMemoryError e) {
                // the contact is kept without a photo
            }
        }
        Context appContext = this.context;
        String accountType;
        // The account type comes from the "last_used_contact_source" preference only when
        // the app may read contacts; otherwise it is "smt_private".
        if (ContactLoader.hasContactPermissions(appContext)) {
            String lastUsedSource = Config.newInstance(appContext).prefs.getString("last_used_contact_source", "");
            accountType = lastUsedSource;
            // When the preference key is absent the default "" is returned, so the account type
            // then becomes the empty string.
            if (lastUsedSource == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            accountType = "smt_private";
        }
        // Placeholder values that the lines below assign are replaced. Constructor values that are
        // not reassigned below, including the account type chosen above, stay in the result.
        Contact contact = new Contact(0, "", "",
                "", "", "", "", "", new ArrayList(),
                new ArrayList(), new ArrayList(),
                accountType, 0, "", null,
                new ArrayList(), "vnd.android.cursor.item/name");
        Integer id = localContact.id;

        // A row without an id cannot be converted and throws here. getAllContacts can produce such
        // a row, because it reads the id from a nullable column.
        if (id == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        contact.id = id.intValue();
        // A null prefix throws, as do the null checks made inside the setters for first name and
        // the lists. middleName, surname, suffix and nickname are copied without a check and may
        // be null.
        String str1 = localContact.prefix;Intrinsics.checkParameterIsNotNull(str1, "<set-?>");contact.prefix = str1;
        String str2 = localContact.firstName;contact.setFirstName(str2);
        contact.middleName = localContact.middleName;
        contact.surname = localContact.surname;
        contact.suffix = localContact.suffix;
        contact.nickname = localContact.nickname;
        ArrayList<PhoneNumber> phoneNumbers = localContact.phoneNumbers;contact.setPhoneNumbers(phoneNumbers);
        ArrayList<Email> emails = localContact.emails;contact.setEmails(emails);
        ArrayList<Event> events = localContact.events;contact.setEvents(events);
        // The source is "smt_private" for every converted contact, whatever account type was
        // chosen above.
        String str4 = "smt_private";Intrinsics.checkParameterIsNotNull(str4, "<set-?>");contact.source = str4;
        Integer id_source = localContact.id;if (id_source == null) {Intrinsics.throwNpe();throw null;}contact.contactId = id_source;
        // The thumbnail URI is cleared, so the photo is carried only by the decoded Bitmap and by
        // photoUri.
        String str5 = "";Intrinsics.checkParameterIsNotNull(str5, "<set-?>");contact.thumbnailUri = str5;
        Bitmap str6 =photo;contact.photo = str6;
        String str7 = localContact.photoUri;contact.setPhotoUri(str7);
        ArrayList<IM> str8 = localContact.ims;contact.setIms(str8);
        return contact;
    }
    /**
     * Returns true when the insert yields a positive row id. Any exception, checked or not,
     * reaches the caller unchanged, including those from decoding the image or from the database.
     */
    public final boolean saveContact(Contact contact) {
        try {
            Intrinsics.checkParameterIsNotNull(contact, "contact");
            byte[] photoBytes;
            // A non-empty photoUri takes precedence, and contact.photo is then ignored. Without a
            // URI the in-memory Bitmap is encoded, and with neither the photo column is stored as
            // null.
            if ((contact.photoUri.length() > 0) ) {
                String photoUri = contact.photoUri;
                boolean isEmpty;
                label73: {
                    if (photoUri.length() != 0) {
                        isEmpty = false;
                    } else {
                        isEmpty = true;
                    }
                    if (!isEmpty) {
                        Uri pictureUri = Uri.parse(photoUri);
                        Intrinsics.checkExpressionValueIsNotNull(pictureUri, "photoUri");
                        String pathSeg = pictureUri.getPath();
                        // A URI with no path component, such as an opaque one, throws here rather
                        // than being stored without a photo.
                        if (pathSeg == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        if (new File(pathSeg).isFile()) {
                            String encodedPath = pictureUri.getPath();
                            if (encodedPath == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (new File(encodedPath).exists()) {
                                ContentResolver contentResolver = this.context.getContentResolver();
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(contentResolver, pictureUri);
                                // The image is scaled to a square of twice the thumbnail size per side,
                                // e.g. 96 gives 192×192, so the aspect ratio is not kept.
                                int size = ContactLoader.getPhotoThumbnailSize(this.context) * 2;
                                Bitmap scaledPhoto = Bitmap.createScaledBitmap(bitmap, size, size, false);
                                Intrinsics.checkExpressionValueIsNotNull(scaledPhoto, "scaledPhoto");
                                photoBytes = ContactLoader.getByteArray(scaledPhoto);
                                // The scaled copy is released once its bytes have been taken, so
                                // it must not be used after this line.
                                scaledPhoto.recycle();
                                break label73;
                            }
                        }

                        // A URI that does not lead to a readable local file stores a zero-length
                        // blob rather than null.
                        photoBytes = new byte[]{};
                        break label73;
                    }
                    photoBytes = new byte[]{};
                }
            }else {
                Bitmap btBitmap =  contact.photo;
                Bitmap btPhoto = btBitmap == null ? null : btBitmap;
                if (btPhoto != null) {
                    photoBytes =  ContactLoader.getByteArray(btPhoto);
                } else {
                    photoBytes = null;
                }

            }

            // Blank row whose fields are all overwritten by the assignments that follow.
            LocalContact localContact = new LocalContact(0, "", "",
                    "", "", "","",null,"",
                    new ArrayList(),new ArrayList(),new ArrayList(),new ArrayList());
            int id = contact.id;
            // An id of 0 marks a contact with no stored row and becomes null in the entity. Any
            // other id is passed to the insert as it is.
            localContact.id = id != 0 ? Integer.valueOf(id) : (Integer)null;
            String firstName = contact.firstName;
            // firstName, phoneNumbers and ims are null-checked before assignment; the remaining
            // fields are copied as they are, and the lists are shared with the Contact, not
            // copied.
            Intrinsics.checkParameterIsNotNull(firstName, "<set-?>");localContact.firstName = firstName;
            localContact.photo = photoBytes;
            ArrayList<PhoneNumber> phoneNumbers =contact.phoneNumbers;
            Intrinsics.checkParameterIsNotNull(phoneNumbers, "<set-?>");localContact.phoneNumbers = phoneNumbers;
            ArrayList<IM> ims =contact.ims;
            Intrinsics.checkParameterIsNotNull(ims, "<set-?>");localContact.ims = ims;
            localContact.prefix = contact.prefix;
            localContact.middleName = contact.middleName;
            localContact.surname = contact.surname;
            localContact.suffix = contact.suffix;
            localContact.nickname = contact.nickname;
            localContact.photoUri = contact.photoUri;
            localContact.emails = contact.emails;
            localContact.events = contact.events;

            // Casting to the generated implementation gives direct access to its database and
            // insertion adapter, which the transaction below drives by hand.
            ContactDaoImpl localContactDao = (ContactDaoImpl) DatabaseProvider.getContactDao(this.context);
            localContactDao.database.assertNotSuspendingTransaction();
            localContactDao.database.beginTransaction();
            long num;
            try {
                // setTransactionSuccessful() is reached only if the insert returns; endTransaction() runs in finally
                // even when it throws.
                num = localContactDao.insertionAdapter.insertAndReturnId(localContact);
                localContactDao.database.setTransactionSuccessful();
            } finally {
                localContactDao.database.endTransaction();
            }
            // A row id of zero or below, for example -1, is reported as false instead of as an
            // exception.
            return num > 0;
        } catch (Throwable throwable) {
            // Wrapping the whole method lets checked exceptions from MediaStore pass through
            // rethrow, which declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from MediaStore) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as it is. The RuntimeException return type only allows callers to write "throw
        // rethrow(...)".
        throw (T) thrown;
    }

    /**
     * Reads every row of the contacts table in the order SQLite returns them, since the query has
     * no ORDER BY. Each row becomes a LocalContact and is then converted one by one. The result
     * holds one Contact per row and is empty when the table is empty.
     */
    public static ArrayList getAllContacts(ContactRepository repository, boolean groupSmtContacts, int smtContactsScreenStartMode) {
        ContactDaoImpl contactDao = (ContactDaoImpl) DatabaseProvider.getContactDao(repository.context);
        // Zero bound arguments. The query object comes from Room's pool and must be released,
        // which the finally block below does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contacts", 0);
        contactDao.database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(contactDao.database, query, false, null);
        ArrayList contacts;
        try {
            // A missing column throws IllegalArgumentException. This happens inside the try, so
            // the cursor is still closed and the query released.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int prefixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prefix");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
            int middleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "middle_name");
            int surnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surname");
            int suffixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "suffix");
            int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
            int photoUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
            int phoneNumbersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_numbers");
            int emailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emails");
            int eventsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events");
            int imsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ims");
            // Sized to the row count so that adding rows does not grow the list.
            contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id is kept as null here, and convertToContact later throws on it.
                Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                String prefix = cursor.getString(prefixIndex);
                String firstName = cursor.getString(firstNameIndex);
                String middleName = cursor.getString(middleNameIndex);
                String surname = cursor.getString(surnameIndex);
                String suffix = cursor.getString(suffixIndex);
                String nickname = cursor.getString(nicknameIndex);
                byte[] photo = cursor.getBlob(photoIndex);
                String photoUri = cursor.getString(photoUriIndex);
                ContactConverters converters = contactDao.converters;
                // The list columns hold JSON that is decoded with the DAO's Gson instance and its
                // stored list types. Gson returns null for a null string, so a NULL column yields
                // a null list, which the contact's list setters may then reject.
                ArrayList phoneNumbers = (ArrayList) converters.gson.fromJson(cursor.getString(phoneNumbersIndex), converters.phoneNumbersType);
                ArrayList emails = (ArrayList) converters.gson.fromJson(cursor.getString(emailsIndex), converters.emailsType);
                ArrayList events = (ArrayList) converters.gson.fromJson(cursor.getString(eventsIndex), converters.eventsType);
                ArrayList ims = (ArrayList) converters.gson.fromJson(cursor.getString(imsIndex), converters.imsType);
                contacts.add(new LocalContact(id, prefix, firstName, middleName, surname, suffix, nickname, photo, photoUri,
                        phoneNumbers, emails, events, ims));
            }
        } finally {
            // Runs even when a column lookup or JSON decoding fails, so the cursor is not leaked
            // and the query goes back to the pool.
            cursor.close();
            query.release();
        }
        // contacts is a Collection, so the initial capacity equals its size; the fallback of 10
        // applies only to non-collections.
        Collection convertedContacts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contacts, 10));
        Iterator local_contacdt = contacts.iterator();

        while(local_contacdt.hasNext()) {
            LocalContact localContact = (LocalContact)local_contacdt.next();
            Contact contact =repository.convertToContact((LocalContact)localContact);
            convertedContacts.add(contact);
        }

        // Returns a further copy of the converted list as a new mutable ArrayList.
        return (ArrayList)CollectionsKt.toMutableList((ArrayList<Contact>) convertedContacts);
    }
    /**
     * Reads every row of the bynumber table into DupliByNumberContact records. The row id is not a
     * constructor argument and is stored afterwards in the reserved field.
     */
    public final ArrayList<DupliByNumberContact> getNumberContacts() {
        ByNumberDaoImpl byNumberDao = (ByNumberDaoImpl) DatabaseProvider.getByNumberDao(this.context);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bynumber", 0);
        byNumberDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(byNumberDao.database, query, false, null);
        ArrayList numberContacts;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int imgUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img_uri");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int idsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ids");
            int phoneNumbersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_numbers");
            int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            numberContacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String imgUri = cursor.getString(imgUriIndex);
                String name = cursor.getString(nameIndex);
                // ids and phone numbers are stored as strings that the DAO's converters turn back
                // into lists.
                ArrayList<Integer> ids = byNumberDao.converters.toIntegerList(cursor.getString(idsIndex));
                ArrayList<String> phoneNumbers = byNumberDao.converters.toStringList(cursor.getString(phoneNumbersIndex));
                int count = cursor.getInt(countIndex);
                DupliByNumberContact numberContact = new DupliByNumberContact(imgUri, name, ids, phoneNumbers, count);
                // The id column is read as a plain int, so a NULL id becomes 0.
                numberContact.reserved = cursor.getInt(idIndex);
                numberContacts.add(numberContact);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // The loop and toMutableList return a new list that holds the same DupliByNumberContact
        // objects; the records themselves are not copied.
        Collection copiedContacts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(numberContacts, 10));
        Iterator iterator = numberContacts.iterator();

        while(iterator.hasNext()) {
            DupliByNumberContact  localContact = (DupliByNumberContact)iterator.next();
            copiedContacts.add(localContact);
        }

        return (ArrayList)CollectionsKt.toMutableList((ArrayList<DupliByNumberContact>) copiedContacts);
    }
    /**
     * Looks up one contact by id. It returns null when no row matches, and it throws, through
     * convertToContact, when the matching row has a NULL id.
     */
    public final Contact getContact(int contactId) {
        ContactDaoImpl contactDao = (ContactDaoImpl) DatabaseProvider.getContactDao(this.context);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contacts WHERE id = ?", 1);
        // Binds contactId to the single "?" placeholder; placeholder positions count from 1.
        query.bindLong(1, contactId);
        contactDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(contactDao.database, query, false, null);
        LocalContact localContact;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int prefixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prefix");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
            int middleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "middle_name");
            int surnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surname");
            int suffixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "suffix");
            int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
            int photoUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
            int phoneNumbersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_numbers");
            int emailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emails");
            int eventsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events");
            int imsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ims");
            // Only the first matching row is read. No match leaves localContact null instead of
            // throwing.
            if (cursor.moveToFirst()) {
                Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                String prefix = cursor.getString(prefixIndex);
                String firstName = cursor.getString(firstNameIndex);
                String middleName = cursor.getString(middleNameIndex);
                String surname = cursor.getString(surnameIndex);
                String suffix = cursor.getString(suffixIndex);
                String nickname = cursor.getString(nicknameIndex);
                byte[] photo = cursor.getBlob(photoIndex);
                String photoUri = cursor.getString(photoUriIndex);
                ContactConverters converters = contactDao.converters;
                ArrayList phoneNumbers = (ArrayList) converters.gson.fromJson(cursor.getString(phoneNumbersIndex), converters.phoneNumbersType);
                ArrayList emails = (ArrayList) converters.gson.fromJson(cursor.getString(emailsIndex), converters.emailsType);
                ArrayList events = (ArrayList) converters.gson.fromJson(cursor.getString(eventsIndex), converters.eventsType);
                ArrayList ims = (ArrayList) converters.gson.fromJson(cursor.getString(imsIndex), converters.imsType);
                localContact = new LocalContact(id, prefix, firstName, middleName, surname, suffix, nickname, photo, photoUri,
                        phoneNumbers, emails, events, ims);
            } else {
                localContact = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Passing null here is intended: convertToContact maps a missing row to a null result.
        return this.convertToContact(localContact);
    }
}
