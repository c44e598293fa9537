/*
 * Wraps a single long value, compared by value and written to the parcel as field 1.
 */
package fido.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch3.ParcelUtils;


import java.util.Arrays;

import safeparcel.ParcelableBase;

public final class TimeoutSeconds extends ParcelableBase {

	public static final Parcelable.Creator<TimeoutSeconds> CREATOR =
			new FidoCreator(11);

	public TimeoutSeconds(
			long id) {
		// Long.valueOf boxes the argument only for it to be unboxed straight back into the long
		// field, so the stored value equals the argument.
		this.expiry = Long.valueOf(id);
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof TimeoutSeconds)) {
			return false;
		}
		TimeoutSeconds other = (TimeoutSeconds) o;
		return expiry == other.expiry;
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[] {Long.valueOf(expiry)});
	}

	public final long expiry;

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int h = ParcelUtils.beginObjectHeader(20293, parcel);
		// The size given here is 8, against 4 in the int-writing classes, pairing with the long
		// written next.
		ParcelUtils.writeHeader(parcel, 1, 8);
		parcel.writeLong(expiry);
		ParcelUtils.finishObjectHeader(h, parcel);
	}
}
