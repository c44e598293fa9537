package appset;

import android.os.Parcel;
import android.os.Parcelable;

import fido.data.n0_2;

import xi.a_2;

public final class AppSetIdParcel extends a_2 {
    public static final Parcelable.Creator<AppSetIdParcel> CREATOR = new n0_2(22);
    public final String appSetId;
    public final String scope;

    public AppSetIdParcel(String appSetId, String scope) {
        this.appSetId = appSetId;
        this.scope = scope;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 and 2 fix the parcel layout. CREATOR must read appSetId as field 1 and scope
        // as field 2.
        int beginObjectHeader = ll.c_2.K(20293, parcel);
        ll.c_2.E(parcel, 1, this.appSetId, false);
        ll.c_2.E(parcel, 2, this.scope, false);
        ll.c_2.L(beginObjectHeader, parcel);
    }
}
