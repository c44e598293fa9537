/*
 * Parcelable that carries a flag and two binders across processes. The constructor wraps the first
 * binder as a BinderInterface and keeps the second raw. writeToParcel writes them as fields 1 to
 * 3, in order, inside one object header.
 */
package app.ads.nativead;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.CreatorFactory;

import app.dispatch3.ParcelUtils;

import app.binder.BinderInterface;
import app.binder.BinderInterfaceStub;

import safeparcel.ParcelableBase;

public final class DualBinderParcelable extends ParcelableBase {

    public final boolean enabled;

    public final BinderInterface interfaceBinder;

    public final IBinder extraBinder;

    public DualBinderParcelable(boolean enabled, IBinder interfaceBinder, IBinder extraBinder) {
        this.enabled = enabled;
        // A null binder stays null instead of being passed to asInterface.
        this.interfaceBinder = interfaceBinder != null ? BinderInterfaceStub.asInterface(interfaceBinder) : null;
        this.extraBinder = extraBinder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned slot must be passed to finishObjectHeader after the last field, so every
        // field write has to go between these two calls.
        int slot = ParcelUtils.beginObjectHeader(20293, parcel);
        // Field 1 is declared with a size of 4, which matches the single int below that encodes
        // the flag as 1 or 0.
        ParcelUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        IInterface iInterface = this.interfaceBinder;
        // A null interface is written as a null binder for field 2, so the reader can restore the
        // null.
        ParcelUtils.writeBinder(parcel, 2, iInterface == null ? null : iInterface.asBinder());
        ParcelUtils.writeBinder(parcel, 3, this.extraBinder);
        ParcelUtils.finishObjectHeader(slot, parcel);
    }

    /**
     * The reading side must decode the same field ids 1 to 3 that writeToParcel produces.
     */
    public final static Parcelable.Creator<DualBinderParcelable> CREATOR = new CreatorFactory(10);
}
