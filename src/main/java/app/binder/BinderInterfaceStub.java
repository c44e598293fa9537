package app.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder into a {@link BinderInterface}: the object itself when it lives in this process,
 * else a proxy that forwards to the binder.
 */
public abstract class BinderInterfaceStub {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAppEventListener";

    public static BinderInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof BinderInterface) {
            return (BinderInterface) local;
        }
        return new Proxy(binder);
    }

    static final class Proxy extends com.google.android.gms.internal.common.zza implements BinderInterface {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
