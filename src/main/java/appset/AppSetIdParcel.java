/*
 * Parcelable pair of an app set ID and its scope string, written as numbered fields inside one
 * object header.
 */
package appset;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch3.ParcelUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AppSetIdParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppSetIdParcel> CREATOR = new AppSetCreator(22);
    public final String appSetId;
    public final String scope;

    public AppSetIdParcel(String appSetId, String scope) {
        this.appSetId = appSetId;
        this.scope = scope;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Both fields must be written between this call and finishObjectHeader, which takes the
        // position returned here. Readers depend on field ids 1 and 2.
        int beginObjectHeader = ParcelUtils.beginObjectHeader(20293, parcel);
        ParcelUtils.writeString(parcel, 1, this.appSetId, false);
        ParcelUtils.writeString(parcel, 2, this.scope, false);
        ParcelUtils.finishObjectHeader(beginObjectHeader, parcel);
    }
}
