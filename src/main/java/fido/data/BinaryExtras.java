/*
 * Holds a byte payload and three strings, compares the bytes by content and the strings one by
 * one, and writes them to the parcel as fields 2 to 5.
 */
package fido.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch3.ParcelUtils;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Arrays;

import safeparcel.ParcelableBase;

public final class BinaryExtras extends ParcelableBase {

	public static final Parcelable.Creator<BinaryExtras> CREATOR =
			new FidoCreator(23);

	/**
	 * The first string is stored as keyId, the second as tagName and the third as label. Only the
	 * second is not passed to Preconditions.checkNotNull.
	 */
	public BinaryExtras(
			String tagName,
			String description,
			String keyId,
			byte[] data) {
		// The payload array is kept by reference, not copied, so later writes to the caller's
		// array change this object and its hash.
		Preconditions.checkNotNull(data);
		this.payload = data;
		Preconditions.checkNotNull(tagName);
		this.keyId = tagName;
		this.tagName = description;
		Preconditions.checkNotNull(keyId);
		this.label = keyId;
	}

	public final byte[] payload;

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof BinaryExtras)) {
			return false;
		}
		BinaryExtras other = (BinaryExtras) o;
		// Arrays.equals compares byte contents, so two instances with separate but identical
		// arrays are equal; plain equals on arrays would only test identity.
		return Arrays.equals(payload, other.payload)
				&& Objects.equal(keyId, other.keyId)
				&& Objects.equal(tagName, other.tagName)
				&& Objects.equal(label, other.label);
	}

	@Override
	public final int hashCode() {
		// Arrays.hashCode(payload) hashes by content, matching the content check in equals.
		return Arrays.hashCode(new Object[] {Arrays.hashCode(payload), keyId, tagName, label});
	}

	public final String keyId;

	public final String tagName;

	public final String label;

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int h = ParcelUtils.beginObjectHeader(20293, parcel);
		ParcelUtils.writeByteArray(parcel, 2, payload, false);
		ParcelUtils.writeString(parcel, 3, keyId, false);
		ParcelUtils.writeString(parcel, 4, tagName, false);
		ParcelUtils.writeString(parcel, 5, label, false);
		ParcelUtils.finishObjectHeader(h, parcel);
	}
}
