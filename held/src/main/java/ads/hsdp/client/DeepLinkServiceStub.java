/*
 * Server-side base that turns incoming DeepLinkService transactions back into calls on a subclass.
 * Codes 1, 2 and 3 map to prewarm, endSession and open, the same codes the proxy sends.
 * asInterface gives callers either the local object or a DeepLinkServiceProxy.
 */
package ads.hsdp.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbfg;
import com.google.android.gms.internal.ads.zzbfh;

import app.binder.a_2;
import app.binder.b_2;

import java.util.ArrayList;

/**
 * Binder stub that dispatches IHsdpDeepLinkServiceWrapper transactions.
 */
public abstract class DeepLinkServiceStub extends zzbfg implements DeepLinkService {
   public static DeepLinkService asInterface(IBinder binder) {
      String descriptor = "com.google.android.gms.ads.internal.client.hsdp.IHsdpDeepLinkServiceWrapper";
      // A null binder yields null rather than a proxy.
      if (binder == null) {
         return null;
      }
      // queryLocalInterface finds an object attached in this process under the descriptor. A
      // remote binder finds none and falls through to the proxy.
      IInterface queryLocalInterface = binder.queryLocalInterface(descriptor);
      if (queryLocalInterface instanceof DeepLinkService) {
         return (DeepLinkService) queryLocalInterface;
      }
      return new DeepLinkServiceProxy(binder, descriptor);
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         a_2 appContextWrapper = b_2.r(parcel.readStrongBinder());
         ArrayList<Bundle> list = parcel.createTypedArrayList(Bundle.CREATOR);
         PrewarmCallback prewarmCallback = PrewarmCallbackStub.asInterface(parcel.readStrongBinder());
         zzbfh.zzh(parcel);
         prewarm(appContextWrapper, list, prewarmCallback);
      } else if (code != 2) {
         if (code != 3) {
            return false;
         }
         a_2 appContextWrapper = b_2.r(parcel.readStrongBinder());
         String deepLink = parcel.readString();
         String extra = parcel.readString();
         // Fields are read in exactly the order DeepLinkServiceProxy.open writes them.
         Bundle bundle = (Bundle) zzbfh.zzb(parcel, Bundle.CREATOR);
         boolean flag = zzbfh.zza(parcel);
         ServiceCallback serviceCallback = ServiceCallbackStub.asInterface(parcel.readStrongBinder());
         zzbfh.zzh(parcel);
         open(appContextWrapper, deepLink, extra, bundle, flag, serviceCallback);
      } else {
         a_2 appContextWrapper = b_2.r(parcel.readStrongBinder());
         String deepLink = parcel.readString();
         zzbfh.zzh(parcel);
         endSession(appContextWrapper, deepLink);
      }
      // Reached only after one of the three calls returns without throwing.
      reply.writeNoException();
      return true;
   }

   public DeepLinkServiceStub(String descriptor) {
      super(descriptor);
   }
}
