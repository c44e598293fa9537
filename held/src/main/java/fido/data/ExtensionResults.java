/*
 * Value bundling ten parcelable parts, from a credential id and client data through timeout, user,
 * transport and token-binding details to authenticator data; instances compare and hash on all ten
 * fields, and writeToParcel stores them as one tagged object.
 */
package fido.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch3.ParcelUtils;

import com.google.android.gms.common.internal.i0_2;

import java.util.Arrays;

import safeparcel.ParcelableBase;

public final class ExtensionResults extends ParcelableBase {

	public static final Parcelable.Creator<ExtensionResults> CREATOR =
			new FidoCreator(3);

	public ExtensionResults(
			ImageReader userVerificationMethod,
			ClientData uvmEntries,
			UserVerifyFlag attestation,
			BookRepository extensions,
			TimeoutSeconds flags,
			TimeoutInfo timeout,
			UserInfo userInfo,
			TransportInfo transports,
			TokenBindingData tokenBindingInfo,
			AuthData authData) {
		// Parameters are matched by position, not by name: userVerificationMethod fills
		// credentialId and uvmEntries fills clientData, so new callers must follow the declared
		// parameter order.
		this.credentialId = userVerificationMethod;
		this.attestation = attestation;
		this.clientData = uvmEntries;
		this.extensions = extensions;
		this.flags = flags;
		this.timeout = timeout;
		this.userInfo = userInfo;
		this.transports = transports;
		this.tokenBinding = tokenBindingInfo;
		this.authData = authData;
	}

	public final ImageReader credentialId;

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof ExtensionResults)) {
			return false;
		}
		ExtensionResults other = (ExtensionResults) o;
		// Compares all ten fields in pairs and stops at the first pair that i0_2.l rejects;
		// hashCode uses the same ten fields, so equal objects get equal hashes.
		return i0_2.l(
				credentialId, other.credentialId)
				&& i0_2.l(clientData, other.clientData)
				&& i0_2.l(attestation, other.attestation)
				&& i0_2.l(extensions, other.extensions)
				&& i0_2.l(flags, other.flags)
				&& i0_2.l(timeout, other.timeout)
				&& i0_2.l(userInfo, other.userInfo)
				&& i0_2.l(transports, other.transports)
				&& i0_2.l(
				tokenBinding, other.tokenBinding)
				&& i0_2.l(authData, other.authData);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(
				new Object[] {
						credentialId,
						clientData,
						attestation,
						extensions,
						flags,
						timeout,
						userInfo,
						transports,
						tokenBinding,
						authData
				});
	}

	public final ClientData clientData;
	public final UserVerifyFlag attestation;
	public final BookRepository extensions;
	public final TimeoutSeconds flags;
	public final TimeoutInfo timeout;
	public final UserInfo userInfo;
	public final TransportInfo transports;
	public final TokenBindingData tokenBinding;
	public final AuthData authData;

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int h = ParcelUtils.beginObjectHeader(20293, parcel);
		// Field ids run from 2 for credentialId up to 11 for authData, one per field in the order
		// equals checks them; any reader matching on these ids must change with them.
		ParcelUtils.writeParcelable(parcel, 2, credentialId, i, false);
		ParcelUtils.writeParcelable(parcel, 3, clientData, i, false);
		ParcelUtils.writeParcelable(parcel, 4, attestation, i, false);
		ParcelUtils.writeParcelable(parcel, 5, extensions, i, false);
		ParcelUtils.writeParcelable(parcel, 6, flags, i, false);
		ParcelUtils.writeParcelable(parcel, 7, timeout, i, false);
		ParcelUtils.writeParcelable(parcel, 8, userInfo, i, false);
		ParcelUtils.writeParcelable(parcel, 9, transports, i, false);
		ParcelUtils.writeParcelable(parcel, 10, tokenBinding, i, false);
		ParcelUtils.writeParcelable(parcel, 11, authData, i, false);
		ParcelUtils.finishObjectHeader(h, parcel);
	}
}
