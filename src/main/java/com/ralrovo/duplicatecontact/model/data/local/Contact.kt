package com.ralrovo.duplicatecontact.model.data.local

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * A contact read from the device (or from the local "smt_private" table). Java callers read the
 * fields directly and use the setters; Kotlin callers use the property names.
 * [sorting] and [nameFormat] are static, so every contact sorts and names the same way.
 */
class Contact(
    id: Int,
    prefix: String,
    first: String,
    middle: String,
    last: String,
    suffix: String,
    displayName: String,
    photoUri: String,
    phoneNumbers: ArrayList<PhoneNumber>,
    emails: ArrayList<Email>,
    events: ArrayList<Event>,
    accountName: String,
    contactId: Int,
    thumbnailPath: String,
    photo: Bitmap?,
    imList: ArrayList<IM>,
    mimetype: String
) : Comparable<Contact>, Parcelable {

    /** Raw contact id. */
    @JvmField var id: Int = id
    @JvmField var prefix: String = prefix
    @JvmField var firstName: String = first
    @JvmField var middleName: String = middle
    @JvmField var surname: String = last
    @JvmField var suffix: String = suffix
    @JvmField var nickname: String = displayName
    @JvmField var photoUri: String = photoUri
    @JvmField var phoneNumbers: ArrayList<PhoneNumber> = phoneNumbers
    @JvmField var emails: ArrayList<Email> = emails
    @JvmField var events: ArrayList<Event> = events
    /** Account name of the raw contact ("smt_private" for the local table). */
    @JvmField var source: String = accountName
    @JvmField var contactId: Int = contactId
    @JvmField var thumbnailUri: String = thumbnailPath
    @JvmField var photo: Bitmap? = photo
    @JvmField var ims: ArrayList<IM> = imList
    @JvmField var mimetype: String = mimetype

    /** First e-mail address, kept in step by [setEmails]. */
    @JvmField var email: String = emails.firstOrNull()?.value ?: ""
    /** Image shown for the contact: the thumbnail when there is one, else the photo. */
    @JvmField var imageUri: String = if (thumbnailPath.isNotEmpty()) thumbnailPath else photoUri
    /** E-mail of the contact this one was edited from (EditContactActivity). */
    @JvmField var parentEmail: String = ""

    var starred: Int = 0
    var accountType: String = ""
    var dataId: Int = 0
    var lookupKey: String = ""
    var isDeleted: Boolean = false
    var isVisible: Boolean = true

    /** Key the all-contacts list sorts on; the display name until set. */
    private var sortKeyValue: String = ""
    var sortKey: String
        get() = if (sortKeyValue.isEmpty()) name else sortKeyValue
        set(value) { sortKeyValue = value }

    var accountName: String
        get() = source
        set(value) { source = value }

    fun setFirstName(value: String) { firstName = value }
    fun setPhoneNumbers(value: ArrayList<PhoneNumber>) { phoneNumbers = value }
    fun setEmails(value: ArrayList<Email>) {
        emails = value
        email = value.firstOrNull()?.value ?: ""
    }
    fun setEvents(value: ArrayList<Event>) { events = value }
    fun setIms(value: ArrayList<IM>) { ims = value }
    fun setPhotoUri(value: String) {
        photoUri = value
        if (thumbnailUri.isEmpty()) imageUri = value
    }

    /** prefix, first, middle, surname and suffix, in that order. */
    val fullName: String
        get() = listOf(prefix, firstName, middleName, surname, suffix)
            .filter { it.isNotBlank() }.joinToString(" ")

    /**
     * The structured name in the order [nameFormat] asks for, or the nickname / display name
     * given at construction when the structured name is empty.
     */
    val name: String
        get() {
            val parts = if (nameFormat == NAME_FORMAT_SURNAME_FIRST) {
                val rest = listOf(firstName, middleName).filter { it.isNotBlank() }.joinToString(" ")
                listOf(prefix, if (surname.isNotBlank() && rest.isNotEmpty()) "$surname," else surname, rest, suffix)
            } else {
                listOf(prefix, firstName, middleName, surname, suffix)
            }
            val formatted = parts.filter { it.isNotBlank() }.joinToString(" ").trim()
            return if (formatted.isNotEmpty()) formatted else nickname.trim()
        }

    /** The name shown for the contact; setting it replaces the structured name. */
    var displayName: String
        get() = name
        set(value) {
            prefix = ""
            firstName = value
            middleName = ""
            surname = ""
            suffix = ""
            nickname = value
        }

    /** First phone number, or "" when there is none. */
    val phoneNumber: String
        get() = phoneNumbers.firstOrNull()?.value ?: ""

    fun isLocalContact() = source == SMT_PRIVATE

    override fun compareTo(other: Contact): Int {
        val first = sortValue(this)
        val second = sortValue(other)
        // Names starting with a letter come before the rest (digits, symbols, empty names).
        val firstLetter = first.firstOrNull()?.isLetter() == true
        val secondLetter = second.firstOrNull()?.isLetter() == true
        val result = when {
            firstLetter && !secondLetter -> -1
            !firstLetter && secondLetter -> 1
            else -> first.compareTo(second, true)
        }
        return if (sorting and SORT_DESCENDING != 0) -result else result
    }

    private fun sortValue(contact: Contact): String = when {
        sorting and SORT_BY_FIRST_NAME != 0 -> contact.firstName.ifBlank { contact.name }
        sorting and SORT_BY_MIDDLE_NAME != 0 -> contact.middleName.ifBlank { contact.name }
        sorting and SORT_BY_SURNAME != 0 -> contact.surname.ifBlank { contact.name }
        else -> contact.name
    }

    override fun toString(): String =
        "Contact(id=$id, name=$name, phoneNumbers=$phoneNumbers, emails=$emails, source=$source, contactId=$contactId)"

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(prefix)
        parcel.writeString(firstName)
        parcel.writeString(middleName)
        parcel.writeString(surname)
        parcel.writeString(suffix)
        parcel.writeString(nickname)
        parcel.writeString(photoUri)
        parcel.writeList(phoneNumbers)
        parcel.writeList(emails)
        parcel.writeList(events)
        parcel.writeString(source)
        parcel.writeInt(contactId)
        parcel.writeString(thumbnailUri)
        parcel.writeParcelable(photo, flags)
        parcel.writeList(ims)
        parcel.writeString(mimetype)
        parcel.writeString(email)
        parcel.writeString(imageUri)
        parcel.writeString(parentEmail)
        parcel.writeInt(starred)
        parcel.writeString(accountType)
        parcel.writeInt(dataId)
        parcel.writeString(lookupKey)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeString(sortKeyValue)
    }

    companion object {
        const val SMT_PRIVATE = "smt_private"
        const val NAME_FORMAT_SURNAME_FIRST = 1
        const val SORT_BY_FIRST_NAME = 128
        const val SORT_BY_MIDDLE_NAME = 256
        const val SORT_BY_SURNAME = 512
        const val SORT_DESCENDING = 1024

        /** Sort flags from the settings (ContactMostContactedLoader sets them before sorting). */
        @JvmField var sorting: Int = 0
        /** Name format from the settings. */
        @JvmField var nameFormat: Int = 0

        @Suppress("UNCHECKED_CAST")
        private fun <T> readList(parcel: Parcel, loader: ClassLoader?): ArrayList<T> {
            val list = ArrayList<T>()
            parcel.readList(list as MutableList<Any?>, loader)
            return list
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Contact> = object : Parcelable.Creator<Contact> {
            override fun createFromParcel(parcel: Parcel): Contact {
                val loader = Contact::class.java.classLoader
                val contact = Contact(
                    parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "",
                    parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
                    parcel.readString() ?: "", parcel.readString() ?: "",
                    readList(parcel, loader), readList(parcel, loader), readList(parcel, loader),
                    parcel.readString() ?: "", parcel.readInt(), parcel.readString() ?: "",
                    parcel.readParcelable(loader), readList(parcel, loader), parcel.readString() ?: ""
                )
                contact.email = parcel.readString() ?: ""
                contact.imageUri = parcel.readString() ?: ""
                contact.parentEmail = parcel.readString() ?: ""
                contact.starred = parcel.readInt()
                contact.accountType = parcel.readString() ?: ""
                contact.dataId = parcel.readInt()
                contact.lookupKey = parcel.readString() ?: ""
                contact.isDeleted = parcel.readInt() == 1
                contact.isVisible = parcel.readInt() == 1
                contact.sortKey = parcel.readString() ?: ""
                return contact
            }

            override fun newArray(size: Int): Array<Contact?> = arrayOfNulls(size)
        }
    }
}
