/*
 * Receiving side of PrewarmCallback. asInterface returns null for a null binder, the local object
 * when one is attached under the descriptor, and otherwise a PrewarmCallbackProxy.
 * dispatchTransaction reads one bundle and calls the matching method.
 */
package ads.hsdp.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbfg;
import com.google.android.gms.internal.ads.zzbfh;

public abstract class PrewarmCallbackStub extends zzbfg implements PrewarmCallback {
   public static PrewarmCallback asInterface(IBinder binder) {
      String descriptor = "com.google.android.gms.ads.internal.client.hsdp.IHsdpPrewarmServiceCallback";
      if (binder == null) {
         return null;
      }
      IInterface queryLocalInterface = binder.queryLocalInterface(descriptor);
      if (queryLocalInterface instanceof PrewarmCallback) {
         return (PrewarmCallback) queryLocalInterface;
      }
      return new PrewarmCallbackProxy(binder, descriptor);
   }

   @Override
   public boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
      Bundle bundle;
      // Code 1 means completed and code 2 means error, as PrewarmCallbackProxy sends them.
      if (code == 1) {
         bundle = (Bundle) zzbfh.zzb(parcel, Bundle.CREATOR);
         zzbfh.zzh(parcel);
         onPrewarmCompleted(bundle);
      } else if (code != 2) {
         return false;
      } else {
         bundle = (Bundle) zzbfh.zzb(parcel, Bundle.CREATOR);
         zzbfh.zzh(parcel);
         onError(bundle);
      }
      // Unlike ServiceCallbackStub, this stub writes nothing to reply after a handled call.
      return true;
   }

   public PrewarmCallbackStub(String descriptor) {
      super(descriptor);
   }
}
