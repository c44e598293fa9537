/*
 * Builds an AppInfo on each zzb call by calling zzb once on each of five providers, in constructor
 * order, and casting the results. Nothing is cached, so every call yields a new AppInfo and
 * queries every provider again.
 */
package app.info;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.config.Config;
import app.settings.Settings;

import com.google.android.gms.internal.ads.zzcox;
import com.google.android.gms.internal.ads.zzcpn;
import com.google.android.gms.internal.ads.zzipf;
import com.google.android.gms.internal.ads.zzipo;

public final class AppInfoFactory implements zzipf<AppInfo> {
    public final zzipo contextProvider;
    public final zzipo configProvider;
    public final zzipo packageInfoProvider;
    public final zzipo stringProvider;
    public final zzipo settingsProvider;

    /**
     * The zzcox and zzcpn arguments are stored in zzipo fields, so both types must be assignable
     * to zzipo.
     */
    public AppInfoFactory(zzcox context, zzcpn config, zzipo packageInfo, zzipo string, zzipo settings) {
        this.contextProvider = context;
        this.configProvider = config;
        this.packageInfoProvider = packageInfo;
        this.stringProvider = string;
        this.settingsProvider = settings;
    }

    @Override
    public final AppInfo zzb() {
        // A provider that returns another type fails its cast here with ClassCastException.
        Context context = (Context) this.contextProvider.zzb();
        Config config = (Config) this.configProvider.zzb();
        PackageInfo packageInfo = (PackageInfo) this.packageInfoProvider.zzb();
        // The string provider's value becomes the AppInfo label.
        String string = (String) this.stringProvider.zzb();
        Settings settings = (Settings) this.settingsProvider.zzb();
        return new AppInfo(context, config, packageInfo, string, settings);
    }
}
