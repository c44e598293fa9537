/*
 * Callback passed to open that reports the link as shown, dismissed or in error, each time with a
 * bundle.
 */
package ads.hsdp.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceCallback extends IInterface {
   void onDismissed(Bundle bundle) throws android.os.RemoteException;

   void onError(Bundle bundle) throws android.os.RemoteException;

   void onShown(Bundle bundle) throws android.os.RemoteException;
}
