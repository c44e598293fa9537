/*
 * Proxy that parcels a ServiceCallback's bundle and sends it through zzdc. It uses code 1 for
 * shown, 2 for dismissed and 3 for error, and ServiceCallbackStub maps the same codes back.
 */
package ads.hsdp.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbff;
import com.google.android.gms.internal.ads.zzbfh;

public final class ServiceCallbackProxy extends zzbff implements ServiceCallback {
   @Override
   public final void onDismissed(Bundle bundle) throws RemoteException {
      Parcel parcel = zzda();
      zzbfh.zzc(parcel, bundle);
      zzdc(2, parcel);
   }

   @Override
   public final void onError(Bundle bundle) throws RemoteException {
      Parcel parcel = zzda();
      zzbfh.zzc(parcel, bundle);
      zzdc(3, parcel);
   }

   @Override
   public final void onShown(Bundle bundle) throws RemoteException {
      Parcel parcel = zzda();
      zzbfh.zzc(parcel, bundle);
      // Only the code decides which stub method runs, not where the method sits here: 1 is
      // onShown.
      zzdc(1, parcel);
   }

   public ServiceCallbackProxy(IBinder binder, String descriptor) {
      super(binder, descriptor);
   }
}
