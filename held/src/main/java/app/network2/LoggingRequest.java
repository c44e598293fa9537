/*
 * A request with method 0 that reports its lifecycle to an EventLogger. It logs the request at
 * construction, then on delivery logs the status code with headers, an error for any non-2xx
 * status, and the raw body. Only after that does it pass the whole response to the zzcha listener.
 */
package app.network2;

import com.google.android.gms.internal.ads.zzatw;
import com.google.android.gms.internal.ads.zzaua;
import com.google.android.gms.internal.ads.zzaug;
import com.google.android.gms.internal.ads.zzaux;
import com.google.android.gms.internal.ads.zzcha;

import java.util.Map;

import as.JsonWriterBuffer;
import fi.ErrorInfo;
import app.book.scene.AppTaskHost;
import app.loader3.Wrapper;
import u8.BodyEvent;
import zh.EventLogger;

public final class LoggingRequest extends zzaua {
    public final zzcha listener;
    public final EventLogger logger;

    public LoggingRequest(String str, zzcha zzcha) {
        // Method 0 matches the "GET" label in the logged request event. The same zzcha is also
        // handed to the parent inside a Wrapper built with argument 9.
        super(0, str, new Wrapper(zzcha, 9));
        this.listener = zzcha;
        this.logger = new EventLogger();
        if (EventLogger.isEnabled()) {
            logger.log("onNetworkRequest", new AppTaskHost(str, "GET", null, null, 18));
        }
    }

    @Override
    public final zzaug zzr(zzatw response) {
        // zzaux.zza turns the raw response into a String, and zzaug.zza pairs that string with the
        // response to form the parsed result.
        String parsed = zzaux.zza(response);
        return zzaug.zza(response, parsed);
    }

    @Override
    public final void zzs(Object obj) {
        zzatw response = (zzatw) obj;
        Map map = response.zzc;
        int i = response.zza;
        EventLogger eventLogger = this.logger;
        eventLogger.getClass();
        if (EventLogger.isEnabled()) {
            JsonWriterBuffer responseEvent = new JsonWriterBuffer(i, map);
            eventLogger.log("onNetworkResponse", responseEvent);
            // Any status outside 200 to 299 also logs an error event; for example 204 does not,
            // but 301, 404 and 500 do.
            if (i < 200 || i >= 300) {
                ErrorInfo errorInfo = new ErrorInfo(null, 2);
                eventLogger.log("onNetworkRequestError", errorInfo);
            }
        }
        byte[] body = response.zzb;
        if (EventLogger.isEnabled() && body != null) {
            BodyEvent bodyEvent = new BodyEvent(body);
            eventLogger.log("onNetworkResponseBody", bodyEvent);
        }
        // Delivery does not depend on logging: the listener gets the response whether logging is
        // on or off.
        this.listener.zzc(response);
    }
}
