/*
 * Builds a RequestSender for a URL resolved through the shared app config, then on execute sends
 * the second, stored URL. When a callback exists, the send goes through a zzfto wrapper that also
 * gets the callback's listener; otherwise it goes straight to the sender.
 */
package app.network2;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzfto;
import com.google.android.gms.internal.ads.zzhes;

import zh.ConfigCallback;
import zh.ConfigListener;
import zh.RequestSender;

public final class ConfigTask extends AppearanceFeatureDao {
    public final RequestSender requestSender;
    public final String url;
    public final ConfigCallback callback;

    /**
     * str only selects the sender's endpoint, while str2 is the value sent on execute, so swapping
     * them changes where and what is sent.
     */
    public ConfigTask(Context context, String str, String str2, ConfigCallback callback) {
        th.AppServices services = th.AppServices.INSTANCE;
        String resolved = services.config.resolveUrl(context, str);
        this.requestSender = new RequestSender(context, resolved);
        this.url = str2;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        String str = this.url;
        if (this.callback != null) {
            zzhes zze = zzcgv.zze;
            ConfigListener listener = this.callback.listener;
            // zza receives the same URL the direct path would send, and returning here keeps the
            // direct send below from also running.
            new zzfto(listener, this.requestSender, zze, null, null).zza(str);
            return;
        }
        this.requestSender.send(str, null);
    }
}
