/*
 * A request that carries a caller-supplied body and header map. When event logging is enabled it
 * logs each string response body, then hands the body on to the parent's own delivery.
 */
package app.network2;

import com.google.android.gms.internal.ads.zzavd;

import java.util.Collections;
import java.util.Map;

import u8.BodyEvent;
import up.RequestListener;
import zh.EventLogger;

public final class BodyCapturingRequest extends zzavd {
    public final byte[] body;
    public final Map headers;
    public final EventLogger logger;

    public BodyCapturingRequest(RequestQueueProvider requestQueueProvider, int method, String url, ResponseHolder responseHolder, RequestListener wrapper, byte[] body, Map map, EventLogger logger) {
        super(method, url, responseHolder, wrapper);
        this.body = body;
        this.headers = map;
        this.logger = logger;
    }

    @Override
    public final Map zzm() {
        Map map = this.headers;
        return map == null ? Collections.EMPTY_MAP : map;
    }

    @Override
    public final byte[] zzn() {
        byte[] bytes = this.body;
        return bytes == null ? null : bytes;
    }

    @Override
    public final void zzs(Object obj) {
        zzz((String) obj);
    }

    @Override
    public final void zzz(String str) {
        if (EventLogger.isEnabled() && str != null) {
            byte[] bytes = str.getBytes();
            BodyEvent event = new BodyEvent(bytes);
            logger.log("onNetworkResponseBody", event);
        }
        super.zzz(str);
    }
}
