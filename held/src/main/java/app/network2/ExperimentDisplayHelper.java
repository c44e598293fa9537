/*
 * Overrides the display-mode lookup: when the zzkg flag is on the mode is 0, otherwise the
 * inherited DisplayHelper result is returned.
 */
package app.network2;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbji;
import com.google.android.gms.internal.ads.zzbjr;

import uh.AdConfig;

public final class ExperimentDisplayHelper extends DisplayHelper {
    @Override
    public final int getDisplayMode(Context context) {
        zzbji key = zzbjr.zzkg;
        if (((Boolean) AdConfig.flags.values.zzd(key)).booleanValue()) {
            return 0;
        }
        return super.getDisplayMode(context);
    }
}
