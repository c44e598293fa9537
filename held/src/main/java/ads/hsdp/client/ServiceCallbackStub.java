/*
 * Receiving side of ServiceCallback. asInterface resolves a binder to null, a local object or a
 * ServiceCallbackProxy. dispatchTransaction reads one bundle for codes 1, 2 or 3 and calls
 * onShown, onDismissed or onError.
 */
package ads.hsdp.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbfg;
import com.google.android.gms.internal.ads.zzbfh;

public abstract class ServiceCallbackStub extends zzbfg implements ServiceCallback {
   public static ServiceCallback asInterface(IBinder binder) {
      String descriptor = "com.google.android.gms.ads.internal.client.hsdp.IHsdpServiceCallback";
      // Null in gives null out, so callers must check before use.
      if (binder == null) {
         return null;
      }
      IInterface queryLocalInterface = binder.queryLocalInterface(descriptor);
      if (queryLocalInterface instanceof ServiceCallback) {
         return (ServiceCallback) queryLocalInterface;
      }
      return new ServiceCallbackProxy(binder, descriptor);
   }

   @Override
   public boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
      Bundle bundle;
      if (code == 1) {
         bundle = (Bundle) zzbfh.zzb(parcel, Bundle.CREATOR);
         zzbfh.zzh(parcel);
         onShown(bundle);
      } else if (code == 2) {
         bundle = (Bundle) zzbfh.zzb(parcel, Bundle.CREATOR);
         zzbfh.zzh(parcel);
         onDismissed(bundle);
      } else if (code != 3) {
         return false;
      } else {
         bundle = (Bundle) zzbfh.zzb(parcel, Bundle.CREATOR);
         zzbfh.zzh(parcel);
         onError(bundle);
      }
      // Written after any of the three callbacks returns normally. A RemoteException from the
      // callback skips it.
      reply.writeNoException();
      return true;
   }

   public ServiceCallbackStub(String descriptor) {
      super(descriptor);
   }
}
