/*
 * Binder interface with three remote calls: a permission check and a request send, both returning
 * booleans, and an event notification with no result. Each call may throw RemoteException.
 */
package app.network2;

import android.os.IInterface;
import android.os.RemoteException;

import app.binder.ObjectWrapper;
import wh.Payload;

public interface RemoteServiceInterface extends IInterface {
    boolean checkPermission(ObjectWrapper objectWrapper, String str, String str2) throws RemoteException;

    void notifyEvent(ObjectWrapper objectWrapper) throws RemoteException;

    boolean sendRequest(ObjectWrapper objectWrapper, Payload payload) throws RemoteException;
}
