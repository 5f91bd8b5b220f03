/*
 * Turns the Android contacts provider into Contact objects and back. Reads go through queryCursor,
 * which feeds each row of a query to a callback. readData groups one mimetype's Data rows into
 * lists keyed by raw contact id. loadDeviceContacts folds all Data rows of a raw contact into one
 * Contact inside a SparseArray that the caller supplies. Writes build ContentProviderOperation
 * batches: insertContact puts the raw contact first so every data row can back-reference index 0,
 * and addPhotoOperation appends delete-then-insert rows to a batch the caller owns. The
 * companion's mask overloads mirror Kotlin default arguments for Java callers.
 */
package app.contacts.data

import android.Manifest
import android.content.ContentProviderOperation
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.util.Log
import android.util.SparseArray
import androidx.core.content.ContextCompat
import app.contact.duplicate.ContactSource
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.model.data.local.Email
import com.ralrovo.duplicatecontact.model.data.local.Event
import com.ralrovo.duplicatecontact.model.data.local.IM
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber
import worker.TaskRunner
import java.io.ByteArrayOutputStream

/**
 * Reads and writes the device's contacts through ContactsContract. A Contact's id is its raw
 * contact id. Loads run on a background thread; each task posts or hands its list to the callback.
 * saveContacts deletes the given contacts from the device (the merge removes the duplicates).
 */
class ContactLoader(@JvmField val context: Context) {

    /** Names of the contact sources shown; ContactsFetchTask refreshes it before each load. */
    @JvmField
    var names: ArrayList<String> = ArrayList()

    /** Projection of a raw contact's name or organization row. */
    @JvmField
    val columns = arrayOf(
        ContactsContract.Data.MIMETYPE,
        ContactsContract.Data.CONTACT_ID,
        ContactsContract.Data.RAW_CONTACT_ID,
        CommonDataKinds.StructuredName.PREFIX,
        CommonDataKinds.StructuredName.GIVEN_NAME,
        CommonDataKinds.StructuredName.MIDDLE_NAME,
        CommonDataKinds.StructuredName.FAMILY_NAME,
        CommonDataKinds.StructuredName.SUFFIX,
        ContactsContract.Data.PHOTO_URI,
        ContactsContract.Data.PHOTO_THUMBNAIL_URI,
        STARRED,
        ContactsContract.RawContacts.ACCOUNT_NAME,
        ContactsContract.RawContacts.ACCOUNT_TYPE
    )

    /** The device contacts of the sources shown (settings), for a scan. */
    fun fetchContacts(callback: (ArrayList<Contact>) -> Unit) {
        // Only the callback is passed, so merge is false and the ignored set comes from the
        // default, which reads Config.
        loadContacts(callback = callback)
    }

    /**
     * Device contacts, without the ignored sources (by default the ones hidden in the settings);
     * with merge, [names] is set to the shown sources.
     */
    fun loadContacts(
        merge: Boolean = false,
        ignoredContactSources: HashSet<String> = Config.newInstance(context).ignoredContactSources,
        callback: (ArrayList<Contact>) -> Unit
    ) {
        // Default arguments are evaluated at the call, so the Config read for
        // ignoredContactSources happens on the caller's thread, before the task is queued.
        TaskRunner.execute(ContactsFetchTask(this, merge, ignoredContactSources, callback))
    }

    /** Loads the contacts to back up and hands them to [listener]. */
    fun startBackup(
        merge: Boolean = false,
        ignoredContactSources: HashSet<String> = HashSet(),
        listener: (ArrayList<Contact>) -> Unit
    ) {
        // The default ignored set here is empty, unlike loadContacts, so a backup called with
        // defaults includes contacts from sources hidden in the settings.
        loadContacts(merge, ignoredContactSources, listener)
    }

    /** The accounts that hold contacts on the device. */
    fun loadAccounts(callback: (ArrayList<ContactSource>) -> Unit) {
        TaskRunner.execute {
            // The set is copied into a list, so the order follows HashSet iteration rather than
            // the provider's row order.
            callback(ArrayList(getDeviceContactSources()))
        }
    }

    fun getDeviceContactSources(): HashSet<ContactSource> {
        val sources = HashSet<ContactSource>()
        // Without both permissions, the result is an empty set rather than a provider exception.
        if (!hasContactPermissions(context)) {
            return sources
        }
        val projection = arrayOf(ContactsContract.RawContacts.ACCOUNT_NAME, ContactsContract.RawContacts.ACCOUNT_TYPE)
        // The projection is null-free and unsorted; each raw contact row goes to AccountNameMapper
        // together with sources, and the set is returned only after the cursor is used up.
        queryCursor(context, ContactsContract.RawContacts.CONTENT_URI, projection, null, null, null, true,
            AccountNameMapper(this, sources))
        return sources
    }

    /** Deletes the given contacts (by raw contact id) from the device; false when the provider refuses. */
    fun saveContacts(contacts: ArrayList<Contact>): Boolean {
        val operations = ArrayList<ContentProviderOperation>()
        for (contact in contacts) {
            // A contact with id 0 gets no delete operation; only ids read from the device are
            // removed.
            if (contact.id != 0) {
                operations.add(
                    ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                        .withSelection(ContactsContract.RawContacts._ID + " = ?", arrayOf(contact.id.toString()))
                        .build()
                )
            }
        }
        return try {
            // An empty operations list is still applied and yields true. Any exception, such as a
            // refused operation or missing permission, is logged and becomes false with no further
            // detail.
            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            true
        } catch (e: Exception) {
            Log.e(TAG, "deleting contacts failed", e)
            false
        }
    }

    /** Writes the contact as a new raw contact in its account. */
    fun insertContact(contact: Contact): Boolean {
        val operations = ArrayList<ContentProviderOperation>()
        // This insert must stay first, because newDataRow back-references operation index 0. An
        // empty source or account type becomes null instead of an empty string.
        operations.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, contact.source.ifEmpty { null })
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, contact.accountType.ifEmpty { null })
                .build()
        )
        // The name row is added even when every name part is empty.
        operations.add(
            newDataRow(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(CommonDataKinds.StructuredName.PREFIX, contact.prefix)
                .withValue(CommonDataKinds.StructuredName.GIVEN_NAME, contact.firstName)
                .withValue(CommonDataKinds.StructuredName.MIDDLE_NAME, contact.middleName)
                .withValue(CommonDataKinds.StructuredName.FAMILY_NAME, contact.surname)
                .withValue(CommonDataKinds.StructuredName.SUFFIX, contact.suffix)
                .build()
        )
        for (phoneNumber in contact.phoneNumbers) {
            operations.add(
                newDataRow(CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Phone.NUMBER, phoneNumber.value)
                    .withValue(CommonDataKinds.Phone.NORMALIZED_NUMBER, phoneNumber.normalizedNumber.ifEmpty { null })
                    .withValue(CommonDataKinds.Phone.TYPE, phoneNumber.type)
                    .withValue(CommonDataKinds.Phone.LABEL, phoneNumber.label)
                    .build()
            )
        }
        for (email in contact.emails) {
            operations.add(
                newDataRow(CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Email.DATA, email.value)
                    .withValue(CommonDataKinds.Email.TYPE, email.type)
                    .withValue(CommonDataKinds.Email.LABEL, email.label)
                    .build()
            )
        }
        for (event in contact.events) {
            operations.add(
                newDataRow(CommonDataKinds.Event.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Event.START_DATE, event.value)
                    .withValue(CommonDataKinds.Event.TYPE, event.type)
                    .build()
            )
        }
        // The IM's type goes to PROTOCOL and its label to CUSTOM_PROTOCOL, the same columns readIm
        // reads back.
        for (im in contact.ims) {
            operations.add(
                newDataRow(CommonDataKinds.Im.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Im.DATA, im.value)
                    .withValue(CommonDataKinds.Im.PROTOCOL, im.type)
                    .withValue(CommonDataKinds.Im.CUSTOM_PROTOCOL, im.label)
                    .build()
            )
        }
        // The back references resolve only inside this batch, so the raw contact insert and its
        // data rows have to be applied in one applyBatch call.
        return try {
            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            true
        } catch (e: Exception) {
            Log.e(TAG, "inserting a contact failed", e)
            false
        }
    }

    /** Restores a backed-up contact as a new device contact. */
    fun importContact(contact: Contact): Boolean = insertContact(contact)

    /**
     * Adds to [operations] the rows that replace the photo of the raw contact [Contact.id] with
     * the image at [Contact.photoUri] (EditContactActivity, SaveContactAction).
     */
    fun addPhotoOperation(contact: Contact, operations: ArrayList<ContentProviderOperation>) {
        val bytes = try {
            // use is inline, so the return inside it leaves addPhotoOperation itself; a null
            // stream or an undecodable image adds nothing to operations.
            context.contentResolver.openInputStream(android.net.Uri.parse(contact.photoUri))?.use { input ->
                val bitmap = android.graphics.BitmapFactory.decodeStream(input) ?: return
                val out = java.io.ByteArrayOutputStream()
                // The image is re-encoded as JPEG at quality 90 before it is stored.
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out)
                out.toByteArray()
            } ?: return
        } catch (e: Exception) {
            Log.e(TAG, "reading the photo failed", e)
            return
        }
        // Both rows are queued only after the bytes were read, so a failed read leaves the
        // caller's list untouched. The delete precedes the insert so the raw contact ends up with
        // a single photo row.
        operations.add(
            ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                .withSelection(
                    ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                    arrayOf(contact.id.toString(), CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                )
                .build()
        )
        operations.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.Data.RAW_CONTACT_ID, contact.id)
                .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                .withValue(CommonDataKinds.Photo.PHOTO, bytes)
                .build()
        )
    }

    // A data row of the raw contact inserted first in the same batch.
    private fun newDataRow(mimetype: String) =
        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            .withValue(ContactsContract.Data.MIMETYPE, mimetype)

    fun getDisplayNames(contactId: Int? = null): SparseArray<String> {
        val names = SparseArray<String>()
        // Selection and args are either both null, which reads every raw contact, or both set for
        // the one id. Rows whose DISPLAY_NAME_PRIMARY is null are left out of the result.
        val selection = if (contactId == null) null else ContactsContract.RawContacts._ID + " = ?"
        val args = if (contactId == null) null else arrayOf(contactId.toString())
        val projection = arrayOf(ContactsContract.RawContacts._ID, ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY)
        queryCursor(context, ContactsContract.RawContacts.CONTENT_URI, projection, selection, args, null, true) { cursor ->
            val name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY))
            if (name != null) {
                names.put(cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID)), name)
            }
        }
        return names
    }

    /**
     * Each getter below is readData with a mimetype and a row reader; the keys are raw contact
     * ids, and a non-null contactId limits the result to at most one key.
     */
    fun getPhoneNumbers(contactId: Int? = null): SparseArray<ArrayList<PhoneNumber>> =
        readData(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, contactId) { readPhoneNumber(it) }

    fun getEmails(contactId: Int? = null): SparseArray<ArrayList<Email>> =
        readData(CommonDataKinds.Email.CONTENT_ITEM_TYPE, contactId) { readEmail(it) }

    fun getEvents(contactId: Int? = null): SparseArray<ArrayList<Event>> =
        readData(CommonDataKinds.Event.CONTENT_ITEM_TYPE, contactId) { readEvent(it) }

    fun getIms(contactId: Int? = null): SparseArray<ArrayList<IM>> =
        readData(CommonDataKinds.Im.CONTENT_ITEM_TYPE, contactId) { readIm(it) }

    fun getAddresses(contactId: Int? = null): SparseArray<ArrayList<String>> =
        readData(CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, contactId) {
            // Cursor.string turns a missing or null address into "", so such a row still adds an
            // entry to the list.
            it.string(CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)
        }

    /** The company of each raw contact's organization row. */
    fun getOrganizations(contactId: Int? = null): SparseArray<String> {
        val organizations = SparseArray<String>()
        val lists = readData(CommonDataKinds.Organization.CONTENT_ITEM_TYPE, contactId) {
            it.string(CommonDataKinds.Organization.COMPANY)
        }
        // Only the first organization row read per raw contact is kept; the sort order is null, so
        // which row comes first is up to the provider.
        for (i in 0 until lists.size()) {
            organizations.put(lists.keyAt(i), lists.valueAt(i).firstOrNull() ?: "")
        }
        return organizations
    }

    // Rows of one mimetype, by raw contact id; with contactId, only that raw contact's rows.
    private fun <T> readData(mimetype: String, contactId: Int?, read: (Cursor) -> T): SparseArray<ArrayList<T>> {
        val result = SparseArray<ArrayList<T>>()
        var selection = ContactsContract.Data.MIMETYPE + " = ?"
        var args = arrayOf(mimetype)
        if (contactId != null) {
            selection += " AND " + ContactsContract.Data.RAW_CONTACT_ID + " = ?"
            // Args is rebuilt as a two-element array so that it matches the two placeholders; for
            // example, contactId 7 gives the mimetype and "7".
            args = arrayOf(mimetype, contactId.toString())
        }
        // A null projection asks for every Data column, so the row readers can find their columns
        // by name.
        queryCursor(context, ContactsContract.Data.CONTENT_URI, null, selection, args, null, true) { cursor ->
            val id = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Data.RAW_CONTACT_ID))
            // SparseArray.get returns null for an unseen id, so each list is created on its raw
            // contact's first row.
            var list = result.get(id)
            if (list == null) {
                list = ArrayList()
                result.put(id, list)
            }
            list.add(read(cursor))
        }
        return result
    }

    companion object {
        private const val TAG = "ContactLoader"
        /**
         * This is the provider column name, written as a literal rather than a constant.
         */
        private const val STARRED = "starred"

        /**
         * Java form of loadContacts with Kotlin's default mask: bit 0 merge, bit 1 the ignored
         * sources (then the ones hidden in the settings).
         */
        @JvmStatic
        fun loadContacts(
            loader: ContactLoader,
            merge: Boolean,
            ignoredContactSources: HashSet<String>?,
            callback: (ArrayList<Contact>) -> Unit,
            mask: Int
        ) {
            // Bit value 1 forces merge to false, its Kotlin default; bit value 2, or a null set,
            // reads the ignored set from Config. For example, mask 3 gives false plus the Config
            // set, while mask 0 with a non-null set passes both values through unchanged.
            loader.loadContacts(
                if (mask and 1 != 0) false else merge,
                if (mask and 2 != 0 || ignoredContactSources == null) Config.newInstance(loader.context).ignoredContactSources
                else ignoredContactSources,
                callback
            )
        }

        /**
         * Contacts sorted by times contacted (most / least contacted lists). A null set of
         * excluded sources (mask bit 1) stands for the ones hidden in the settings.
         */
        @JvmStatic
        fun loadByTimesContacted(
            loader: ContactLoader,
            merge: Boolean,
            excludedSources: HashSet<String>?,
            callback: (ArrayList<Contact>) -> Unit,
            mask: Int
        ) {
            // Unlike loadContacts, bit value 2 here passes null on to the task instead of reading
            // Config.
            TaskRunner.execute(
                ContactMostContactedLoader(loader, merge, if (mask and 2 != 0) null else excludedSources, callback)
            )
        }

        /**
         * Reads every device contact (one per raw contact, with numbers, e-mails, events and IMs)
         * into [contacts], keyed by raw contact id, leaving out the ignored sources.
         */
        @JvmStatic
        fun loadDeviceContacts(loader: ContactLoader, contacts: SparseArray<Contact>, ignoredContactSources: HashSet<String>?) {
            // Without permission, contacts is left exactly as the caller passed it.
            if (!hasContactPermissions(loader.context)) {
                return
            }
            // The generic data1 to data6 columns mean different fields per mimetype. For example,
            // Phone NUMBER, TYPE, LABEL and NORMALIZED_NUMBER are data1 to data4, and Im PROTOCOL
            // and CUSTOM_PROTOCOL are data5 and data6, so reading by the CommonDataKinds names
            // works against this projection.
            val projection = arrayOf(
                ContactsContract.Data.MIMETYPE, ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.CONTACT_ID,
                "data1", "data2", "data3", "data4", "data5", "data6",
                ContactsContract.Data.PHOTO_URI, ContactsContract.Data.PHOTO_THUMBNAIL_URI, STARRED,
                ContactsContract.RawContacts.ACCOUNT_NAME, ContactsContract.RawContacts.ACCOUNT_TYPE
            )
            // Rows arrive ordered by raw contact id, but the SparseArray lookup would merge them
            // correctly in any order. Any exception thrown by this callback is caught inside
            // queryCursor and ends the walk, leaving contacts partly filled.
            queryCursor(loader.context, ContactsContract.Data.CONTENT_URI, projection, null, null,
                ContactsContract.Data.RAW_CONTACT_ID, true) { cursor ->
                val accountName = cursor.string(ContactsContract.RawContacts.ACCOUNT_NAME)
                val accountType = cursor.string(ContactsContract.RawContacts.ACCOUNT_TYPE)
                // A null set disables filtering; otherwise the row's source key is built exactly
                // as sourceIdentifier builds it for the settings.
                if (ignoredContactSources == null || !ignoredContactSources.contains(sourceIdentifier(accountName, accountType))) {
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Data.RAW_CONTACT_ID))
                    // Only the first row of a raw contact creates the Contact, so the account,
                    // photo and starred fields come from that row; later rows only add details.
                    var contact = contacts.get(id)
                    if (contact == null) {
                        contact = newContact(cursor, id, accountName, accountType)
                        contacts.put(id, contact)
                    }
                    // Rows of any other mimetype, such as addresses or organizations, still create
                    // the Contact but add no details.
                    when (cursor.string(ContactsContract.Data.MIMETYPE)) {
                        CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                            contact.prefix = cursor.string(CommonDataKinds.StructuredName.PREFIX)
                            contact.firstName = cursor.string(CommonDataKinds.StructuredName.GIVEN_NAME)
                            contact.middleName = cursor.string(CommonDataKinds.StructuredName.MIDDLE_NAME)
                            contact.surname = cursor.string(CommonDataKinds.StructuredName.FAMILY_NAME)
                            contact.suffix = cursor.string(CommonDataKinds.StructuredName.SUFFIX)
                            // Nickname receives StructuredName.DISPLAY_NAME, which is the
                            // provider's full display name, not the Nickname data kind.
                            contact.nickname = cursor.string(CommonDataKinds.StructuredName.DISPLAY_NAME)
                        }
                        CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> contact.phoneNumbers.add(readPhoneNumber(cursor))
                        // E-mails are replaced with a new list on each row through setEmails,
                        // while the other lists are appended to in place.
                        CommonDataKinds.Email.CONTENT_ITEM_TYPE -> contact.setEmails(ArrayList(contact.emails + readEmail(cursor)))
                        CommonDataKinds.Event.CONTENT_ITEM_TYPE -> contact.events.add(readEvent(cursor))
                        CommonDataKinds.Im.CONTENT_ITEM_TYPE -> contact.ims.add(readIm(cursor))
                    }
                }
            }
        }

        /** A contact with the raw contact's account and photo, its details still empty. */
        @JvmStatic
        fun newContact(cursor: Cursor, id: Int, accountName: String, accountType: String): Contact {
            // Name parts start empty and are filled in later by the StructuredName row.
            // CONTACT_ID, the aggregate contact id, is stored next to the raw id.
            val contact = Contact(
                id, "", "", "", "", "", "", cursor.string(ContactsContract.Data.PHOTO_URI),
                ArrayList(), ArrayList(), ArrayList(), accountName,
                cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID)),
                cursor.string(ContactsContract.Data.PHOTO_THUMBNAIL_URI), null, ArrayList(),
                CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
            )
            // getColumnIndexOrThrow throws if the projection lacks this column, whereas the string
            // and int helpers fall back to "" or 0.
            contact.starred = cursor.getInt(cursor.getColumnIndexOrThrow(STARRED))
            contact.accountType = accountType
            return contact
        }

        private fun Cursor.string(column: String): String {
            val index = getColumnIndex(column)
            // A column missing from the projection, or a null value, both give "".
            return if (index < 0) "" else getString(index) ?: ""
        }

        private fun Cursor.int(column: String): Int {
            val index = getColumnIndex(column)
            // A column missing from the projection, or a null value, both give 0.
            return if (index < 0 || isNull(index)) 0 else getInt(index)
        }

        private fun readPhoneNumber(cursor: Cursor) = PhoneNumber(
            cursor.string(CommonDataKinds.Phone.NUMBER), cursor.int(CommonDataKinds.Phone.TYPE),
            cursor.string(CommonDataKinds.Phone.LABEL), cursor.string(CommonDataKinds.Phone.NORMALIZED_NUMBER)
        )

        private fun readEmail(cursor: Cursor) = Email(
            cursor.string(CommonDataKinds.Email.DATA), cursor.int(CommonDataKinds.Email.TYPE),
            cursor.string(CommonDataKinds.Email.LABEL)
        )

        private fun readEvent(cursor: Cursor) =
            Event(cursor.string(CommonDataKinds.Event.START_DATE), cursor.int(CommonDataKinds.Event.TYPE))

        private fun readIm(cursor: Cursor) = IM(
            cursor.string(CommonDataKinds.Im.DATA), cursor.int(CommonDataKinds.Im.PROTOCOL),
            cursor.string(CommonDataKinds.Im.CUSTOM_PROTOCOL)
        )

        /** The key a source has in the ignored set: ContactSource.toLabel(). */
        @JvmStatic
        fun sourceIdentifier(accountName: String, accountType: String) =
            ContactSource(accountName, accountType, accountName).toLabel()

        /**
         * Both permissions are required, so a grant of READ_CONTACTS alone still makes the guarded
         * reads return nothing.
         */
        @JvmStatic
        fun hasContactPermissions(context: Context) =
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED

        /** Every account holding contacts on the device. */
        @JvmStatic
        fun getAllContactSources(context: Context): ArrayList<ContactSource> =
            ArrayList(ContactLoader(context).getDeviceContactSources())

        /** Names of the sources not hidden in the settings. */
        @JvmStatic
        fun getVisibleContactSources(context: Context): ArrayList<String> {
            val ignored = Config.newInstance(context).ignoredContactSources
            // Filtering uses toLabel, the same key that sourceIdentifier builds, but the result
            // holds only names, so two sources with the same name and different types yield that
            // name twice.
            return ArrayList(getAllContactSources(context).filter { !ignored.contains(it.toLabel()) }.map { it.name })
        }

        /** Calls [callback] for each row; a failing query is logged (showErrors) and gives no rows. */
        @JvmStatic
        fun queryCursor(
            context: Context,
            uri: Uri,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            sortOrder: String?,
            showErrors: Boolean,
            callback: (Cursor) -> Unit
        ) {
            try {
                // A null cursor gives no rows; use closes the cursor even when the callback
                // throws. Rows already handled before an exception keep their effects.
                context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)?.use { cursor ->
                    while (cursor.moveToNext()) {
                        callback(cursor)
                    }
                }
            } catch (e: Exception) {
                if (showErrors) {
                    Log.e(TAG, "query of $uri failed", e)
                }
            }
        }

        /** Side of the contacts provider's photo thumbnails, in pixels. */
        @JvmStatic
        fun getPhotoThumbnailSize(context: Context): Int {
            // The size stays 0 if the query fails or returns no row.
            var size = 0
            queryCursor(context, ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI,
                arrayOf(ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM), null, null, null, true) {
                size = it.getInt(0)
            }
            return size
        }

        /** The bitmap as PNG bytes. */
        @JvmStatic
        fun getByteArray(bitmap: Bitmap): ByteArray {
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            return stream.toByteArray()
        }
    }
}
