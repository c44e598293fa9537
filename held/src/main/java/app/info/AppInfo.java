/*
 * Bundles the app's context, its package name, the configured app id, package info, a label and
 * settings into one immutable value.
 */
package app.info;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.config.Config;
import app.settings.Settings;

public final class AppInfo {
    public final Context context;
    public final String packageName;
    public final String appId;
    public final PackageInfo packageInfo;
    public final String label;
    public final Settings settings;

    public AppInfo(Context context, Config config, PackageInfo packageInfo, String label, Settings settings) {
        this.context = context;
        // The package name is read from the given context, so it always matches that context.
        this.packageName = context.getPackageName();
        this.appId = config.appId;
        this.packageInfo = packageInfo;
        this.label = label;
        this.settings = settings;
    }
}
