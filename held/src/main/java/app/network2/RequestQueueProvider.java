/*
 * Holds one process-wide request queue, created lazily under a static lock by the first
 * constructor call. The zzfF flag, read only at that moment, chooses between
 * SessionProvider.create and zzavf.zza, and later instances reuse that queue. performRequest wraps
 * method, URL, headers and body in a BodyCapturingRequest, logs it when enabled, enqueues it and
 * returns the ResponseHolder that serves as its response listener.
 */
package app.network2;

import android.content.Context;

import com.google.android.gms.internal.ads.zzati;
import com.google.android.gms.internal.ads.zzaud;
import com.google.android.gms.internal.ads.zzavf;
import com.google.android.gms.internal.ads.zzbji;
import com.google.android.gms.internal.ads.zzbjr;

import java.util.HashMap;
import java.util.Map;

import app.book.scene.AppTaskHost;
import uh.AdConfig;
import up.RequestListener;
import zh.EventLogger;
import zh.Logger;

public final class RequestQueueProvider {
    public static final Object lock = new Object();
    public static zzaud requestQueue = null;

    public RequestQueueProvider(Context context) {
        // The application context is preferred, so the static queue does not keep a short-lived
        // context such as an Activity alive.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        synchronized (lock) {
            if (requestQueue == null) {
                // Sets up the flag store with this context before the zzfF flag is read just
                // below.
                zzbjr.zza(context);
                zzbji key = zzbjr.zzfF;
                if (((Boolean) AdConfig.flags.values.zzd(key)).booleanValue()) {
                    requestQueue = SessionProvider.create(context);
                } else {
                    requestQueue = zzavf.zza(context, null);
                }
            }
        }
    }

    public final ResponseHolder performRequest(int method, String str, HashMap headers, byte[] body) {
        ResponseHolder responseHolder = new ResponseHolder();
        RequestListener listener = new RequestListener(this, str, responseHolder);
        EventLogger logger = new EventLogger();
        BodyCapturingRequest bodyCapturingRequest = new BodyCapturingRequest(this, method, str, responseHolder, listener, body, headers, logger);
        if (EventLogger.isEnabled()) {
            try {
                // zzm() declares no exception here; this keeps the catch below valid
                if (false) {
                    throw (zzati) null;
                }
                // Reading the headers back through zzm means a null header map is logged as an
                // empty map.
                Map headers2 = bodyCapturingRequest.zzm();
                byte[] requestBody = body;
                if (requestBody == null) {
                    requestBody = null;
                }
                if (EventLogger.isEnabled()) {
                    logger.log("onNetworkRequest", new AppTaskHost(str, "GET", headers2, requestBody, 18));
                }
            } catch (zzati e) {
                String message = e.getMessage();
                int i = LogTags.tag;
                Logger.error(message);
            }
        }
        // Enqueued whether or not logging ran. requestQueue is non-null here because only the
        // constructor sets it and any instance has already run it.
        requestQueue.zzb(bodyCapturingRequest);
        return responseHolder;
    }
}
