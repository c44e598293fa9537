/*
 * Parcelable pair of an app set ID and an integer scope value, written as numbered fields inside
 * one object header.
 */
package appset;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch3.ParcelUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ScopeValueParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ScopeValueParcel> CREATOR = new AppSetCreator(23);
    public final String appSetId;
    public final int scopeValue;

    public ScopeValueParcel(String appSetId, int scopeValue) {
        this.appSetId = appSetId;
        this.scopeValue = scopeValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Every field must be written between this call and finishObjectHeader, which takes the
        // position returned here.
        int beginObjectHeader = ParcelUtils.beginObjectHeader(20293, parcel);
        ParcelUtils.writeString(parcel, 1, this.appSetId, false);
        // The int field needs its own header, with field id 2 and size 4 bytes, before the raw int
        // is written.
        ParcelUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.scopeValue);
        ParcelUtils.finishObjectHeader(beginObjectHeader, parcel);
    }
}
