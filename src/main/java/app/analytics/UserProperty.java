/*
 * Parcelable user property with a name, timestamp, origin, and a value kept in a Long, Double or
 * String field. One constructor takes every field as it was parceled. Another takes an untyped
 * value and sorts it into the matching field, and the record-based constructor copies a
 * UserPropertyRecord through it. writeToParcel writes the fields under numbered ids, and getValue
 * returns whichever value is set.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch3.ParcelUtils;
import safeparcel.ParcelableBase;

import com.google.android.gms.common.internal.Preconditions;

public final class UserProperty extends ParcelableBase {
    public static final Parcelable.Creator<UserProperty> CREATOR = new CreatorFactory(6);
    public final int type;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final Double doubleValue;
    public final String stringValue;
    public final String origin;

    public UserProperty(int type, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // Type 1 takes its value from the Float argument widened to Double; any other type uses
        // the Double argument and ignores floatValue.
        if (type == 1) {
            this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }

    public UserProperty(long timestamp, Object value, String name, String origin) {
        // Throws on a null or empty name before any field is set.
        Preconditions.checkNotEmpty(name);
        // Objects built from a plain value are always type 2, so the Float path of the first
        // constructor never applies to them.
        this.type = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    public UserProperty(UserPropertyRecord userPropertyRecord) {
        this(userPropertyRecord.timestamp, userPropertyRecord.value, userPropertyRecord.name, userPropertyRecord.origin);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelUtils.beginObjectHeader(20293, parcel);
        // Fields 1 and 3 are written as a header with their byte size (4 for int, 8 for long)
        // followed by the raw value; id 5 is not used and the Double goes under id 8.
        ParcelUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.type);
        ParcelUtils.writeString(parcel, 2, this.name, false);
        ParcelUtils.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.timestamp);
        ParcelUtils.writeLong(parcel, 4, this.longValue);
        ParcelUtils.writeString(parcel, 6, this.stringValue, false);
        ParcelUtils.writeString(parcel, 7, this.origin, false);
        ParcelUtils.writeDouble(parcel, 8, this.doubleValue);
        // finishObjectHeader needs the start position that beginObjectHeader returned.
        ParcelUtils.finishObjectHeader(headerStart, parcel);
    }

    /**
     * Checks Long, then Double, then String, returning the first non-null or null when none is
     * set.
     */
    public final Object getValue() {
        Long l = this.longValue;
        if (l != null) {
            return l;
        }
        Double d = this.doubleValue;
        if (d != null) {
            return d;
        }
        String str = this.stringValue;
        return str != null ? str : null;
    }
}
