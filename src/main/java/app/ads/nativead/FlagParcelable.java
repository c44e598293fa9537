/*
 * Parcelable that carries a single boolean across processes, written as field 1 inside an object
 * header.
 */
package app.ads.nativead;

import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.CreatorFactory;

import app.dispatch3.ParcelUtils;

import safeparcel.ParcelableBase;

public final class FlagParcelable extends ParcelableBase {

    public final boolean enabled;

    public FlagParcelable(boolean z) {
        this.enabled = z;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int slot = ParcelUtils.beginObjectHeader(20293, parcel);
        // The field size of 4 matches the one int written next, with 1 for true and 0 for false.
        ParcelUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelUtils.finishObjectHeader(slot, parcel);
    }

    public final static Parcelable.Creator<FlagParcelable> CREATOR = new CreatorFactory(9);
}
