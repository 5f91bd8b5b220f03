/*
 * Holds an instant messaging value, an integer type and a label, with value equality and
 * Parcelable support. IMCreator reads value, type and label in the same order that writeToParcel
 * writes them.
 */
package com.ralrovo.duplicatecontact.model.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class IM implements Parcelable {

	public static final Parcelable.Creator CREATOR = new IMCreator();
	public String value;
	public int type;
	public String label;

	@Override
	public String toString() {
		return "IM(value=" + value + ", type=" + type + ", label=" + label + ")";
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof IM) {
				IM im = (IM) o;
				// Requires the value, type and label to all match; two nulls count as equal.
				if (Intrinsics.areEqual(value, im.value) && type == im.type && Intrinsics.areEqual(label, im.label)) {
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
		// Uses the same three fields as equals, with a multiplier of 31 and null counted as 0, so
		// equal objects hash alike.
		int result = (value != null ? value.hashCode() : 0) * 31;
		result = ((result + type) * 31);
		String label = this.label;
		return result + (label != null ? label.hashCode() : 0);
	}

	public IM(String value, int type, String label) {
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

	public static final class IMCreator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			// The arguments are evaluated left to right, matching the write order. A null string
			// read back fails the constructor check.
			return new IM(in.readString(), in.readInt(), in.readString());
		}

		@Override
		public final Object[] newArray(int size) {
			return new IM[size];
		}
	}
}
