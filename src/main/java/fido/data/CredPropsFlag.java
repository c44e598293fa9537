/*
 * Wraps one boolean flag as a parcelable value; two instances are equal when their flags match.
 */
package fido.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch3.ParcelUtils;

import java.util.Arrays;

import safeparcel.ParcelableBase;

public final class CredPropsFlag extends ParcelableBase {

	public static final Parcelable.Creator<CredPropsFlag> CREATOR =
			new FidoCreator(4);

	public CredPropsFlag(
			boolean credProps) {
		this.present = credProps;
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof CredPropsFlag)) {
			return false;
		}
		CredPropsFlag other = (CredPropsFlag) o;
		return present == other.present;
	}

	@Override
	public final int hashCode() {
		// The boolean is autoboxed into the array, so the hash takes only one of two fixed values.
		return Arrays.hashCode(new Object[]{present});
	}

	public final boolean present;

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int h = ParcelUtils.beginObjectHeader(20293, parcel);
		// Field 1 is declared with size 4 and the boolean follows as an int, 1 for true and 0 for
		// false.
		ParcelUtils.writeHeader(parcel, 1, 4);
		parcel.writeInt(present ? 1 : 0);
		ParcelUtils.finishObjectHeader(h, parcel);
	}
}
