/*
 * Wraps a list of parcelable entries and compares it as a set, so element order and repeats affect
 * neither equality nor hashing; the list is written to the parcel as field 1.
 */
package fido.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch3.ParcelUtils;

import com.google.android.material.datepicker.o_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import safeparcel.ParcelableBase;

public final class CredentialList extends ParcelableBase {

	public static final Parcelable.Creator<CredentialList> CREATOR =
			new o_2(29);

	public CredentialList(
			ArrayList entries) {
		this.entries = entries;
	}

	/** Two lists are equal when both are null or they hold the same elements in any order. */
	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof CredentialList)) {
			return false;
		}
		List e1 = entries;
		List e2 = ((CredentialList) o).entries;
		if ((e1 == null) && (e2 == null)) {
			return true;
		}
		// Checking containsAll both ways ignores repeats, so [a, a, b] equals [b, a]; if only one
		// side is null the lists differ.
		if ((e1 != null)
				&& (e2 != null)
				&& (e1.containsAll(e2))
				&& e2.containsAll(e1)) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		List l = entries;
		// Hashing a HashSet copy keeps the hash in step with equals: [a, a, b] and [b, a] both
		// hash as the set {a, b}.
		return Arrays.hashCode(new Object[] {l == null ? null : new HashSet(l)});
	}

	public final List entries;

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int h = ParcelUtils.beginObjectHeader(20293, parcel);
		ParcelUtils.writeParcelableList(parcel, 1, entries, false);
		ParcelUtils.finishObjectHeader(h, parcel);
	}
}
