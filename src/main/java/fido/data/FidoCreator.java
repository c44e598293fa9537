/*
 * Each CREATOR passes its kind, fixed at construction, and every call branches on it.
 * createFromParcel collects the fields of the header-delimited object into locals, then builds the
 * matching class. newArray follows the same switch, so arrays get that class as their element
 * type.
 */
package fido.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The Parcelable.Creator of the fido value classes, by the kind each CREATOR passes: 1 Version,
 * 4 CredPropsFlag, 11 TimeoutSeconds, 23 BinaryExtras, 27 UserVerifyFlag. It reads back the
 * safe-parcel fields their writeToParcel writes, by field id, and skips ids it doesn't know.
 */
public final class FidoCreator implements Parcelable.Creator {
    /**
     * Any value other than 1, 4, 11 or 23 falls to the default cases and yields UserVerifyFlag.
     */
    public final int kind;

    public FidoCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The header gives the end position of this object, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field absent from the parcel keeps this default: 0, false or null.
        int number = 0;
        short major = 0;
        short minor = 0;
        long value = 0L;
        boolean flag = false;
        byte[] data = null;
        // BinaryExtras' strings, fields 3 to 5.
        String[] strings = new String[3];
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (kind == 1 && id == 1) {
                number = SafeParcelReader.readInt(parcel, header);
            } else if (kind == 1 && id == 2) {
                major = SafeParcelReader.readShort(parcel, header);
            } else if (kind == 1 && id == 3) {
                minor = SafeParcelReader.readShort(parcel, header);
            } else if ((kind == 4 || kind == 27) && id == 1) {
                flag = SafeParcelReader.readBoolean(parcel, header);
            } else if (kind == 11 && id == 1) {
                value = SafeParcelReader.readLong(parcel, header);
            } else if (kind == 23 && id == 2) {
                data = SafeParcelReader.createByteArray(parcel, header);
            } else if (kind == 23 && id >= 3 && id <= 5) {
                // The field id picks the slot: for example, id 4 is stored in strings[1].
                strings[id - 3] = SafeParcelReader.createString(parcel, header);
            } else {
                // Skipping reads past the unknown field by its header's size, so the next header
                // lines up.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This fails when reading has gone past the end the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        switch (kind) {
            case 1:
                return new Version(number, major, minor);
            case 4:
                return new CredPropsFlag(flag);
            case 11:
                return new TimeoutSeconds(value);
            case 23:
                return new BinaryExtras(strings[0], strings[1], strings[2], data);
            // Kind 27 and any other unlisted kind reach this case.
            default:
                return new UserVerifyFlag(flag);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 1:
                return new Version[size];
            case 4:
                return new CredPropsFlag[size];
            case 11:
                return new TimeoutSeconds[size];
            case 23:
                return new BinaryExtras[size];
            default:
                return new UserVerifyFlag[size];
        }
    }
}
