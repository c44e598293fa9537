/*
 * Token-binding state made of a status parsed from its string form plus a description that may be
 * null, compared and hashed on both, and parcelled with the status written back as its string
 * value.
 */
package fido.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch3.ParcelUtils;

import com.google.android.gms.common.internal.i0_2;
import com.google.android.gms.fido.fido2.api.common.TokenBinding$UnsupportedTokenBindingStatusException;
import com.google.android.gms.internal.fido.zzao;
import com.google.android.material.datepicker.o_2;

import java.util.Arrays;

import safeparcel.ParcelableBase;

public final class TokenBindingInfo extends ParcelableBase {

	public static final Parcelable.Creator<TokenBindingInfo> CREATOR =
			new o_2(26);

	static {
		new TokenBindingInfo(
				"supported",
				null);
		new TokenBindingInfo(
				"not-supported",
				null);
	}

	public TokenBindingInfo(
			String status,
			String description) {
		i0_2.h(status);

		// An unrecognised status string raises the checked UnsupportedTokenBindingStatusException,
		// which is rethrown unchecked as IllegalArgumentException, so callers need not catch it.
		try {
			this.status = TokenBindingStatus.fromString(status);
		} catch (TokenBinding$UnsupportedTokenBindingStatusException e) {
			throw new IllegalArgumentException(e);
		}

		this.description = description;
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof TokenBindingInfo)) {
			return false;
		}
		TokenBindingInfo other = (TokenBindingInfo) o;
		return zzao.zza(
				status, other.status)
				&& zzao.zza(
				description, other.description);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[] {status, description});
	}

	public final TokenBindingStatus status;
	public final String description;

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int h = ParcelUtils.beginObjectHeader(20293, parcel);
		// The status goes out in field 2 as its string value, the same form the constructor
		// accepts, so passing it back in restores the status.
		ParcelUtils.writeString(parcel, 2, status.value, false);
		ParcelUtils.writeString(parcel, 3, description, false);
		ParcelUtils.finishObjectHeader(h, parcel);
	}
}
