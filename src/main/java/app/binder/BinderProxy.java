/*
 * Wraps an IBinder and a string in the zza base class and adds no behavior.
 */
package app.binder;

import android.os.IBinder;

public final class BinderProxy extends com.google.android.gms.internal.common.zza implements BinderService {
    public BinderProxy(IBinder ibinder, String s) {
        super(ibinder, s);
    }
}
