/*
 * Holds an email value, an integer type and a label, with value equality and Parcelable support.
 * EmailCreator reads the fields in the order writeToParcel writes them: value, type, then label.
 */
package com.ralrovo.duplicatecontact.model.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Email implements Parcelable {


	public static final Parcelable.Creator CREATOR = new EmailCreator();
	public String value;
	public int type;
	public String label;

	@Override
	public String toString() {
		return "Email(value=" + value + ", type=" + type + ", label=" + label + ")";
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof Email) {
				Email email = (Email) o;
				// Two emails are equal only when the value, type and label all match, and a null
				// matches only a null.
				if (Intrinsics.areEqual(value, email.value) && type == email.type && Intrinsics.areEqual(label, email.label)) {
					return true;
				}
			}

			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String value = this.value;
		// Uses a multiplier of 31 and counts null as 0, so objects that are equal get the same
		// hash.
		int result = (value != null ? value.hashCode() : 0) * 31;
		result = ((result + type) * 31);
		String label = this.label;
		return result + (label != null ? label.hashCode() : 0);
	}

	public Email(String value, int type, String label) {
		// The constructor throws if the value or the label is null.
		Intrinsics.checkParameterIsNotNull(value, "value");
		Intrinsics.checkParameterIsNotNull(label, "label");
		this.value = value;
		this.type = type;
		this.label = label;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		parcel.writeString(value);
		parcel.writeInt(type);
		parcel.writeString(label);
	}

	public static final class EmailCreator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			// Java evaluates the arguments left to right, which matches the write order. A null
			// string read back makes the constructor throw.
			return new Email(in.readString(), in.readInt(), in.readString());
		}

		@Override
		public final Object[] newArray(int size) {
			return new Email[size];
		}
	}
}
