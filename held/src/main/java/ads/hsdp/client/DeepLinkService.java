/*
 * Declares the three calls of the deep-link binder service: prewarm a list of bundles, open a deep
 * link with a result callback, and end the session for a link.
 */
package ads.hsdp.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.binder.a_2;

import java.util.List;

/**
 * Binder interface for IHsdpDeepLinkServiceWrapper.
 */
public interface DeepLinkService extends IInterface {
   void endSession(a_2 appContextWrapper, String deepLink) throws RemoteException;

   void open(a_2 appContextWrapper, String deepLink, String extra, Bundle metadata,
             boolean flag, ServiceCallback serviceCallback) throws RemoteException;

   void prewarm(a_2 appContextWrapper, List<Bundle> list,
                PrewarmCallback prewarmCallback) throws RemoteException;
}
