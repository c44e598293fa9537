package app.telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

/**
 * Binder proxy built on zaa from an IBinder and an interface string.
 */
public final class TelemetryProxy extends zaa {
    public TelemetryProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
