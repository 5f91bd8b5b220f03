/*
 * Holds a phone number as entered, an integer type, a label and a normalized form, with value
 * equality and Parcelable support. writeToParcel writes the value, type, label and normalized
 * number in that order. PhoneNumberCreator reads them back in the same order, so the two must be
 * changed together.
 */
package com.ralrovo.duplicatecontact.model.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumber implements Parcelable {

	public static final Parcelable.Creator CREATOR = new PhoneNumberCreator();
	public String value;
	public int type;
	public String label;
	public String normalizedNumber;
	@Override
	public String toString() {
		return "PhoneNumber(value=" + value + ", type=" + type + ", label=" + label + ", normalizedNumber=" + normalizedNumber + ")";
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof PhoneNumber) {
				PhoneNumber phoneNumber = (PhoneNumber) o;
				// Two numbers with the same value but a different normalized form, type or label
				// are not equal.
				if (Intrinsics.areEqual(value, phoneNumber.value) && type == phoneNumber.type && Intrinsics.areEqual(label, phoneNumber.label) && Intrinsics.areEqual(normalizedNumber, phoneNumber.normalizedNumber)) {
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
		// Combines the value, type, label and normalized number with a multiplier of 31, counting
		// null as 0, so it follows equals.
		int result = (value != null ? value.hashCode() : 0) * 31;
		result = ((result + type) * 31);
		String label = this.label;
		result = ((result + (label != null ? label.hashCode() : 0)) * 31);
		String normalizedNumber = this.normalizedNumber;
		return result + (normalizedNumber != null ? normalizedNumber.hashCode() : 0);
	}

	public PhoneNumber(String value, int type, String label, String normalizedNumber) {
		// The constructor throws if any of the three strings is null.
		Intrinsics.checkParameterIsNotNull(value, "value");
		Intrinsics.checkParameterIsNotNull(label, "label");
		Intrinsics.checkParameterIsNotNull(normalizedNumber, "normalizedNumber");
		this.value = value;
		this.type = type;
		this.label = label;
		this.normalizedNumber = normalizedNumber;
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
		parcel.writeString(normalizedNumber);
	}

	public static final class PhoneNumberCreator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			// The arguments are read left to right, matching the write order. A null string read
			// back fails the constructor's checks.
			return new PhoneNumber(in.readString(), in.readInt(), in.readString(), in.readString());
		}

		@Override
		public final Object[] newArray(int size) {
			return new PhoneNumber[size];
		}
	}
}
