/*
 * Callable whose result depends on kind. Kind 0 wraps a RemoteConfigImpl for host and packageName
 * in zzm under "internal.remoteConfig". Kind 1 returns a metadata map for the package. Any other
 * kind returns a zzx under "internal.appMetadata" that holds a new kind-1 ServiceCallable with the
 * same host and package. host and packageName are plain fields, so they must be set before call.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzm;
import com.google.android.gms.internal.measurement.zzx;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {
    public AppHost host;
    public String packageName;
    public final int kind;

    public ServiceCallable(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind){
            case 0:
                return new zzm("internal.remoteConfig", new RemoteConfigImpl(this.host, this.packageName));
            case 1:
                // For kind 1, host must be an AppServices, or the cast throws.
                AppServices services = (AppServices) this.host;
                String pkg = this.packageName;
                AppInfoRecord appInfo = services.getStore().getAppInfo(pkg);
                HashMap hashMap = new HashMap();
                hashMap.put("platform", "android");
                hashMap.put("package_name", pkg);
                hashMap.put("gmp_version", 102001L);
                // With no stored record for the package, the map holds only platform, package name
                // and the fixed gmp_version 102001.
                if (appInfo != null) {
                    String appVersion = appInfo.getAppVersion();
                    // A null app version is left out of the map, but both int fields are always
                    // added once a record exists.
                    if (appVersion != null) {
                        hashMap.put("app_version", appVersion);
                    }
                    hashMap.put("app_version_int", appInfo.getAppVersionInt());
                    hashMap.put("dynamite_version", appInfo.getDynamiteVersion());
                }
                return hashMap;
            default:
                AppHost appHost = this.host;
                String pkgName = this.packageName;
                ServiceCallable metadataCallable = new ServiceCallable(1);
                metadataCallable.host = appHost;
                metadataCallable.packageName = pkgName;
                return new zzx("internal.appMetadata", metadataCallable);
        }
    }
}
