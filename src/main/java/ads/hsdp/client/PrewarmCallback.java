/*
 * Callback for a prewarm request, with one method for completion and one for error, each carrying
 * a bundle.
 */
package ads.hsdp.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface PrewarmCallback extends IInterface {
   void onError(Bundle bundle) throws android.os.RemoteException;

   void onPrewarmCompleted(Bundle bundle) throws android.os.RemoteException ;
}
