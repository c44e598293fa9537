/*
 * Builds one of two parcel value types from a safe-parcel stream, with the kind passed to the
 * constructor choosing both how field 2 is read and which type is returned. createFromParcel reads
 * fields until the end offset given by the object header.
 */
package appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The Parcelable.Creator of AppSetIdParcel (kind 22) and ScopeValueParcel (kind 23): field 1 is
 * the app set id, field 2 the scope (a string for 22, an int for 23); unknown ids are skipped.
 */
public final class AppSetCreator implements Parcelable.Creator {
    public final int kind;

    public AppSetCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String appSetId = null;
        String scope = null;
        int scopeValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (id == 1) {
                appSetId = SafeParcelReader.createString(parcel, header);
            } else if (id == 2 && kind == 22) {
                scope = SafeParcelReader.createString(parcel, header);
            } else if (id == 2) {
                scopeValue = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails if the field reads did not stop exactly at the header's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A field missing from the parcel keeps its start value, so a parcel holding only field 1
        // gives a null scope or a scopeValue of 0.
        return kind == 22 ? new AppSetIdParcel(appSetId, scope) : new ScopeValueParcel(appSetId, scopeValue);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 22 ? new AppSetIdParcel[size] : new ScopeValueParcel[size];
    }
}
