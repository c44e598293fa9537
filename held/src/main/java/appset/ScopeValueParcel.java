package appset;

import android.os.Parcel;
import android.os.Parcelable;

import fido.data.n0_2;

import xi.a_2;

public final class ScopeValueParcel extends a_2 {
    public static final Parcelable.Creator<ScopeValueParcel> CREATOR = new n0_2(23);
    public final String appSetId;
    public final int scopeValue;

    public ScopeValueParcel(String appSetId, int scopeValue) {
        this.appSetId = appSetId;
        this.scopeValue = scopeValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = ll.c_2.K(20293, parcel);
        ll.c_2.E(parcel, 1, this.appSetId, false);
        // Field ids 1 and 2 fix the layout read by CREATOR, and scopeValue is written as a plain
        // 4-byte int.
        ll.c_2.J(parcel, 2, 4);
        parcel.writeInt(this.scopeValue);
        ll.c_2.L(beginObjectHeader, parcel);
    }
}
