/*
 * Holds an image URI, one name, a list of integer ids, a list of phone number strings and a count,
 * with value equality and Parcelable support. writeToParcel writes the two strings, then each list
 * as its size followed by its elements, then the count. ContactCreator reads the fields in exactly
 * that order, so a change to one side must be matched on the other.
 */
package com.ralrovo.duplicatecontact.model.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DupliByNumberContact implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ContactCreator();
	public String imgUri;
	public String name;
	public ArrayList<Integer> ids;
	public ArrayList<String> phoneNumbers;
	public int count;
	/**
	 * Left out of toString, equals, hashCode and the parcel, so it comes back as 0 after
	 * parceling.
	 */
	public int reserved;

	@Override
	public String toString() {
		return "DupliByNumberContact(img_uri=" + imgUri + ", name=" + name + ", ids=" + ids + ", phoneNumbers=" + phoneNumbers + ", count=" + count + ")";
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof DupliByNumberContact) {
				DupliByNumberContact duplicateByNumberContact = (DupliByNumberContact) o;
				// Compares all fields except reserved, and a null matches only a null.
				if (Intrinsics.areEqual(imgUri, duplicateByNumberContact.imgUri) && Intrinsics.areEqual(name, duplicateByNumberContact.name) && Intrinsics.areEqual(ids, duplicateByNumberContact.ids) && Intrinsics.areEqual(phoneNumbers, duplicateByNumberContact.phoneNumbers) && count == duplicateByNumberContact.count) {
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
		// Folds the fields that equals uses into the hash with a multiplier of 31, counting null
		// as 0, which keeps it consistent with equals.
		int result = (imgUri != null ? imgUri.hashCode() : 0) * 31;
		String name = this.name;
		result = ((result + (name != null ? name.hashCode() : 0)) * 31);
		ArrayList<Integer> ids = this.ids;
		result = ((result + (ids != null ? ids.hashCode() : 0)) * 31);
		ArrayList<String> phoneNumbers = this.phoneNumbers;
		result = ((result + (phoneNumbers != null ? phoneNumbers.hashCode() : 0)) * 31);
		return result + count;
	}


	public DupliByNumberContact(String img_uri, String name, ArrayList<Integer> ids, ArrayList<String> phoneNumbers, int count) {
		// The constructor throws if any reference argument is null.
		Intrinsics.checkParameterIsNotNull(img_uri, "img_uri");
		Intrinsics.checkParameterIsNotNull(name, "name");
		Intrinsics.checkParameterIsNotNull(ids, "ids");
		Intrinsics.checkParameterIsNotNull(phoneNumbers, "phoneNumbers");
		imgUri = img_uri;
		this.name = name;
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
		parcel.writeString(name);
		// The id count is written first, so the reader knows where the id ints end and the phone
		// strings begin.
		parcel.writeInt(ids.size());
		Iterator idIterator = ids.iterator();

		while (idIterator.hasNext()) {
			Integer value = (Integer) idIterator.next();
			parcel.writeInt(value.intValue());
		}

		parcel.writeInt(phoneNumbers.size());
		Iterator phoneIterator = phoneNumbers.iterator();

		while (phoneIterator.hasNext()) {
			String value = (String) phoneIterator.next();
			parcel.writeString(value);
		}

		parcel.writeInt(count);
	}

	public static final class ContactCreator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			String imgUri = in.readString();

			String name = in.readString();
			int idcount = in.readInt();
			// Reads exactly idcount ints, counting down to zero. A count of 3 reads three ints,
			// and 0 leaves the list empty.
			ArrayList<Integer> ids = new ArrayList(idcount);

			for (; idcount != 0; --idcount) {
				ids.add(Integer.valueOf(in.readInt()));
			}

			int phonecount = in.readInt();
			// The phone list is rebuilt the same way from its own size prefix, which follows the
			// ids.
			ArrayList<String> phoneNumbers = new ArrayList(phonecount);

			for (; phonecount != 0; --phonecount) {
				phoneNumbers.add(in.readString());
			}

			int count = in.readInt();
			// A null name or URI read back fails the constructor's null checks.
			return new DupliByNumberContact(imgUri, name, ids, phoneNumbers, count);
		}

		@Override
		public final Object[] newArray(int size) {
			return new DupliByNumberContact[size];
		}
	}
}
