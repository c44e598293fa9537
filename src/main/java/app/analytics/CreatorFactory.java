/*
 * Decodes one parcel into one of three record types picked by kind. It first reads the end offset
 * of the object, then reads field headers one by one and matches each id only against the ids the
 * current kind owns, so one id can mean different fields for different kinds. Locals start at
 * defaults, so a field missing from the parcel leaves 0, false or null in the result. The object
 * type is chosen only after the loop.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import android.os.IBinder;

import app.ads.nativead.DualBinderParcelable;
import app.ads.nativead.FlagParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The Parcelable.Creator of UserProperty (kind 6), FlagParcelable (kind 9) and
 * DualBinderParcelable (kind 10): reads back the safe-parcel fields their writeToParcel writes, by
 * field id, and skips ids it doesn't know.
 */
public final class CreatorFactory implements Parcelable.Creator {
    /**
     * Fixed per instance; it decides both which field ids are read and which array type newArray
     * makes.
     */
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // End offset of this object's payload. The loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        boolean flag = false;
        IBinder interfaceBinder = null;
        IBinder extraBinder = null;
        long timestamp = 0L;
        Long longValue = null;
        Double doubleValue = null;
        // UserProperty's strings: name (2), string value (6), origin (7).
        String name = null;
        String stringValue = null;
        String origin = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            // Field 1 is a boolean for kinds 9 and 10 but an int for kind 6.
            if ((kind == 9 || kind == 10) && id == 1) {
                flag = SafeParcelReader.readBoolean(parcel, header);
            } else if (kind == 10 && id == 2) {
                interfaceBinder = SafeParcelReader.readIBinder(parcel, header);
            } else if (kind == 10 && id == 3) {
                extraBinder = SafeParcelReader.readIBinder(parcel, header);
            } else if (kind == 6 && id == 1) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (kind == 6 && id == 2) {
                name = SafeParcelReader.createString(parcel, header);
            } else if (kind == 6 && id == 3) {
                timestamp = SafeParcelReader.readLong(parcel, header);
            } else if (kind == 6 && id == 4) {
                longValue = SafeParcelReader.readLongObject(parcel, header);
            } else if (kind == 6 && id == 6) {
                stringValue = SafeParcelReader.createString(parcel, header);
            } else if (kind == 6 && id == 7) {
                origin = SafeParcelReader.createString(parcel, header);
            } else if (kind == 6 && id == 8) {
                doubleValue = SafeParcelReader.readDoubleObject(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading ran past the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        if (kind == 9) {
            return new FlagParcelable(flag);
        }
        if (kind == 10) {
            return new DualBinderParcelable(flag, interfaceBinder, extraBinder);
        }
        // A kind other than 6, 9 or 10 skips every field and still yields a UserProperty full of
        // defaults.
        return new UserProperty(type, name, timestamp, longValue, null, stringValue, origin, doubleValue);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 9) {
            return new FlagParcelable[size];
        }
        // Uses the same kind mapping as createFromParcel, so each array's type matches the objects
        // that method creates.
        return kind == 10 ? new DualBinderParcelable[size] : new UserProperty[size];
    }
}
