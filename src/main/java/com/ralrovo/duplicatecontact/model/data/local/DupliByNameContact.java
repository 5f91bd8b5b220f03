/*
 * Holds an image URI, a list of names, a list of integer ids, one phone number string and a count,
 * with value equality and Parcelable support. writeToParcel writes each list as its size followed
 * by its elements. ContactCreator reads the fields back in the same order, so the two must be
 * changed together.
 */
package com.ralrovo.duplicatecontact.model.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DupliByNameContact implements Parcelable {

	public static final Parcelable.Creator CREATOR = new ContactCreator();
	public String imgUri;
	public ArrayList<String> names;
	public ArrayList<Integer> ids;
	public String phoneNumbers;
	public int count;
	/**
	 * Not part of toString, equals, hashCode or the parcel, so a parcel round trip resets it to 0.
	 */
	public int reserved;

	@Override
	public String toString() {
		return "DupliByNameContact(img_uri=" + imgUri + ", names=" + names + ", ids=" + ids + ", phoneNumbers=" + phoneNumbers + ", count=" + count + ")";
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof DupliByNameContact) {
				DupliByNameContact duplicateByNameContact = (DupliByNameContact) o;
				// Compares every field except reserved. Intrinsics.areEqual treats two nulls as
				// equal.
				if (Intrinsics.areEqual(imgUri, duplicateByNameContact.imgUri) && Intrinsics.areEqual(names, duplicateByNameContact.names) && Intrinsics.areEqual(ids, duplicateByNameContact.ids) && Intrinsics.areEqual(phoneNumbers, duplicateByNameContact.phoneNumbers) && count == duplicateByNameContact.count) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String imgUri = this.imgUri;
		// Combines the same fields as equals with a multiplier of 31, counting null as 0, so
		// objects that are equal get equal hashes.
		int result = (imgUri != null ? imgUri.hashCode() : 0) * 31;
		ArrayList<String> names = this.names;
		result = ((result + (names != null ? names.hashCode() : 0)) * 31);
		ArrayList<Integer> ids = this.ids;
		result = ((result + (ids != null ? ids.hashCode() : 0)) * 31);
		String phoneNumbers = this.phoneNumbers;
		result = ((result + (phoneNumbers != null ? phoneNumbers.hashCode() : 0)) * 31);
		return result + count;
	}

	public DupliByNameContact(String img_uri, ArrayList<String> names, ArrayList<Integer> ids, String phoneNumbers, int count) {
		// Each reference argument is checked, and a null makes the constructor throw.
		Intrinsics.checkParameterIsNotNull(img_uri, "img_uri");
		Intrinsics.checkParameterIsNotNull(names, "names");
		Intrinsics.checkParameterIsNotNull(ids, "ids");
		Intrinsics.checkParameterIsNotNull(phoneNumbers, "phoneNumbers");
		imgUri = img_uri;
		this.names = names;
		this.ids = ids;
		this.phoneNumbers = phoneNumbers;
		this.count = count;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		parcel.writeString(imgUri);
		// The size prefix tells createFromParcel how many strings to read before the id list
		// starts.
		parcel.writeInt(names.size());
		Iterator nameIterator = names.iterator();

		while (nameIterator.hasNext()) {
			String value = (String) nameIterator.next();
			parcel.writeString(value);
		}

		parcel.writeInt(ids.size());
		Iterator idIterator = ids.iterator();

		while (idIterator.hasNext()) {
			Integer value = (Integer) idIterator.next();
			parcel.writeInt(value.intValue());
		}

		parcel.writeString(phoneNumbers);
		parcel.writeInt(count);
	}

	public static final class ContactCreator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			String imgUri = in.readString();

			int namecount = in.readInt();
			// The list is sized from the count read. The loop counts down to zero, so a count of 0
			// gives an empty list. A count of 2 reads two strings.
			ArrayList<String> names = new ArrayList(namecount);

			for (; namecount != 0; --namecount) {
				names.add(in.readString());
			}

			int idcount = in.readInt();
			ArrayList<Integer> ids = new ArrayList(idcount);

			for (; idcount != 0; --idcount) {
				ids.add(Integer.valueOf(in.readInt()));
			}

			String phoneNumbers = in.readString();
			int count = in.readInt();
			// The constructor's null checks run again here, so a null string read from the parcel
			// makes this throw.
			return new DupliByNameContact(imgUri, names, ids, phoneNumbers, count);
		}

		@Override
		public final Object[] newArray(int size) {
			return new DupliByNameContact[size];
		}
	}
}
