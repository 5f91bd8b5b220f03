/*
 * Holds an event string and an integer type, with value equality and Parcelable support.
 * EventCreator reads the value and then the type, the same order writeToParcel writes them.
 */
package com.ralrovo.duplicatecontact.model.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Event implements Parcelable {

	public static final Parcelable.Creator CREATOR = new EventCreator();
	public String value;
	public int type;

	@Override
	public String toString() {
		return "Event(value=" + value + ", type=" + type + ")";
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof Event) {
				Event event = (Event) o;
				// Equal only when both the value and the type match, with two null values counting
				// as equal.
				if (Intrinsics.areEqual(value, event.value) && type == event.type) {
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
		// Hashes the value, with null counted as 0, multiplies it by 31 and adds the type, so it
		// stays consistent with equals.
		return (value != null ? value.hashCode() : 0) * 31 + type;
	}

	public Event(String value, int type) {
		// The constructor throws if the value is null, including a null read back from a parcel.
		Intrinsics.checkParameterIsNotNull(value, "value");
		this.value = value;
		this.type = type;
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
	}

	public static final class EventCreator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			return new Event(in.readString(), in.readInt());
		}

		@Override
		public final Object[] newArray(int size) {
			return new Event[size];
		}
	}
}
