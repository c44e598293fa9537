/*
 * Proxy that parcels a PrewarmCallback's result bundle and sends it through zzdd. Code 1 marks a
 * completed prewarm and code 2 an error, the codes PrewarmCallbackStub dispatches on.
 */
package ads.hsdp.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbff;
import com.google.android.gms.internal.ads.zzbfh;

public final class PrewarmCallbackProxy extends zzbff implements PrewarmCallback {
   @Override
   public final void onError(Bundle bundle) throws RemoteException {
      Parcel parcel = zzda();
      zzbfh.zzc(parcel, bundle);
      zzdd(2, parcel);
   }

   @Override
   public final void onPrewarmCompleted(Bundle bundle) throws RemoteException {
      Parcel parcel = zzda();
      zzbfh.zzc(parcel, bundle);
      zzdd(1, parcel);
   }

   public PrewarmCallbackProxy(IBinder binder, String descriptor) {
      super(binder, descriptor);
   }
}
