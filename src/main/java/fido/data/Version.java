/*
 * Triple of an int id and short major and minor numbers, equal when all three match, written to
 * the parcel as fields 1 to 3.
 */
package fido.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch3.ParcelUtils;

import java.util.Arrays;

import safeparcel.ParcelableBase;

public final class Version extends ParcelableBase {

	public static final Parcelable.Creator<Version> CREATOR =
			new FidoCreator(1);

	public Version(
			int id,
			short major,
			short minor) {
		this.id = id;
		this.major = major;
		this.minor = minor;
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof Version)) {
			return false;
		}
		Version other = (Version) o;
		return (id == other.id && major == other.major && minor == other.minor);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(
				new Object[] {
						Integer.valueOf(id),
						Short.valueOf(major),
						Short.valueOf(minor)
				});
	}

	public final int id;
	public final short major;
	public final short minor;

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int h = ParcelUtils.beginObjectHeader(20293, parcel);
		ParcelUtils.writeHeader(parcel, 1, 4);
		parcel.writeInt(id);
		ParcelUtils.writeHeader(parcel, 2, 4);
		// The major and minor shorts are widened to int and each takes a full 4-byte slot; a short
		// of -1 is written as the int -1, since widening keeps the sign.
		parcel.writeInt(major);
		ParcelUtils.writeHeader(parcel, 3, 4);
		parcel.writeInt(minor);
		ParcelUtils.finishObjectHeader(h, parcel);
	}
}
