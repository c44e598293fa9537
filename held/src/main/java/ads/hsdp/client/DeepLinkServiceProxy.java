/*
 * Client-side proxy that writes each DeepLinkService call into a parcel and sends it under a fixed
 * transaction code. DeepLinkServiceStub reads the fields back one by one in the same order.
 */
package ads.hsdp.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbff;
import com.google.android.gms.internal.ads.zzbfh;

import app.binder.a_2;

import java.util.List;

public final class DeepLinkServiceProxy extends zzbff implements DeepLinkService {
   @Override
   public final void endSession(a_2 appContextWrapper, String deepLink) throws RemoteException {
      Parcel parcel = zzda();
      zzbfh.zze(parcel, appContextWrapper);
      parcel.writeString(deepLink);
      // Code 2 is the one DeepLinkServiceStub dispatches to endSession.
      zzdc(2, parcel);
   }

   @Override
   public final void open(a_2 objectWrapper, String deepLink, String extra, Bundle bundle, boolean flag, ServiceCallback serviceCallback) throws RemoteException {
      Parcel parcel = zzda();
      zzbfh.zze(parcel, objectWrapper);
      parcel.writeString(deepLink);
      parcel.writeString(extra);
      zzbfh.zzc(parcel, bundle);
      // The flag is sent as an int, 1 or 0, in the slot where the stub reads it with zzbfh.zza.
      // Moving any write here breaks every later read on the other side.
      parcel.writeInt(flag ? 1 : 0);
      zzbfh.zze(parcel, serviceCallback);
      zzdc(3, parcel);
   }

   @Override
   public final void prewarm(a_2 appContext, List<Bundle> list, PrewarmCallback prewarmCallback) throws RemoteException {
      Parcel parcel = zzda();
      zzbfh.zze(parcel, appContext);
      parcel.writeTypedList(list);
      zzbfh.zze(parcel, prewarmCallback);
      zzdc(1, parcel);
   }

   public DeepLinkServiceProxy(IBinder binder, String descriptor) {
      super(binder, descriptor);
   }
}
