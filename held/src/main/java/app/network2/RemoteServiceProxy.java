/*
 * Client-side binder proxy that writes each call's arguments into a Parcel and sends it under a
 * fixed transaction code: 1 for checkPermission, 2 for notifyEvent, 3 for sendRequest. The code
 * numbers and argument order must match what the remote side reads.
 */
package app.network2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbff;
import com.google.android.gms.internal.ads.zzbfh;

import app.binder.ObjectWrapper;
import wh.Payload;

public final class RemoteServiceProxy extends zzbff implements RemoteServiceInterface {
    public RemoteServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final boolean checkPermission(ObjectWrapper objectWrapper, String str, String str2) throws RemoteException {
        Parcel data = zzda();
        zzbfh.zze(data, objectWrapper);
        data.writeString(str);
        data.writeString(str2);
        // The reply parcel is read for its boolean and then recycled, so it must not be used after
        // this method returns.
        Parcel reply = zzdb(1, data);
        boolean result = zzbfh.zza(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void notifyEvent(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel data = zzda();
        zzbfh.zze(data, objectWrapper);
        // No reply is read for code 2, so there is no reply parcel to recycle.
        zzdc(2, data);
    }

    @Override
    public final boolean sendRequest(ObjectWrapper objectWrapper, Payload payload) throws RemoteException {
        Parcel data = zzda();
        zzbfh.zze(data, objectWrapper);
        zzbfh.zzc(data, payload);
        Parcel reply = zzdb(3, data);
        boolean result = zzbfh.zza(reply);
        reply.recycle();
        return result;
    }
}
