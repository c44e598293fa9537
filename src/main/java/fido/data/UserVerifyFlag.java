/*
 * Wraps one boolean, named enabled, as a parcelable value; two instances are equal exactly when
 * their booleans match.
 */
package fido.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch3.ParcelUtils;


import java.util.Arrays;

import safeparcel.ParcelableBase;

public final class UserVerifyFlag extends ParcelableBase {

	public static final Parcelable.Creator<UserVerifyFlag> CREATOR =
			new FidoCreator(27);

	public UserVerifyFlag(
			boolean credProps) {
		this.enabled = credProps;
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof UserVerifyFlag)) {
			return false;
		}
		UserVerifyFlag other = (UserVerifyFlag) o;
		return enabled == other.enabled;
	}

	@Override
	public final int hashCode() {
		// Autoboxing makes the hash depend only on the boolean, so it takes just two values.
		return Arrays.hashCode(new Object[] {enabled});
	}

	public final boolean enabled;

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int h = ParcelUtils.beginObjectHeader(20293, parcel);
		// Field 1 has size 4, and then the boolean is written as an int, 1 when enabled and 0
		// otherwise.
		ParcelUtils.writeHeader(parcel, 1, 4);
		parcel.writeInt(enabled ? 1 : 0);
		ParcelUtils.finishObjectHeader(h, parcel);
	}
}
