/*
 * Value holding four parts (a credential list, a user entity, a credential-properties flag and PIN
 * parameters), with field-by-field equality, a matching hash, and a parcel form whose field ids 1
 * to 4 follow the constructor's order.
 */
package fido.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch3.ParcelUtils;

import com.google.android.gms.common.internal.i0_2;

import java.util.Arrays;

import safeparcel.ParcelableBase;

public final class ClientOutputs extends ParcelableBase {

	public static final Parcelable.Creator<ClientOutputs> CREATOR =
			new FidoCreator(2);

	public ClientOutputs(
			CredentialList credentialProperties,
			UserEntity uvm,
			CredPropsFlag credProps,
			PinParams pinParams) {
		// The uvm parameter is stored as userEntity and credProps as residentKey; callers pass
		// arguments by position, so keep this order when adding fields.
		this.credentialList = credentialProperties;
		this.userEntity = uvm;
		this.residentKey = credProps;
		this.pinParams = pinParams;
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof ClientOutputs)) {
			return false;
		}
		ClientOutputs other = (ClientOutputs) o;
		return i0_2.l(
				credentialList, other.credentialList)
				&& i0_2.l(userEntity, other.userEntity)
				&& i0_2.l(
				residentKey, other.residentKey)
				&& i0_2.l(
				pinParams, other.pinParams);
	}

	@Override
	public final int hashCode() {
		// Hashes the same four fields that equals compares, so equal instances hash alike;
		// Arrays.hashCode counts a null field as 0.
		return Arrays.hashCode(
				new Object[] {
						credentialList, userEntity, residentKey, pinParams
				});
	}

	public final CredentialList credentialList;
	public final UserEntity userEntity;
	public final CredPropsFlag residentKey;
	public final PinParams pinParams;

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int h = ParcelUtils.beginObjectHeader(20293, parcel);
		ParcelUtils.writeParcelable(parcel, 1, credentialList, flags, false);
		ParcelUtils.writeParcelable(parcel, 2, userEntity, flags, false);
		ParcelUtils.writeParcelable(parcel, 3, residentKey, flags, false);
		ParcelUtils.writeParcelable(parcel, 4, pinParams, flags, false);
		ParcelUtils.finishObjectHeader(h, parcel);
	}
}
