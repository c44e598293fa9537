package safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the safe-parcel value classes (fido/data, app/ads/nativead, app/analytics): the Play
 * services base class under the name these files import.
 */
public abstract class ParcelableBase extends AbstractSafeParcelable {
}
