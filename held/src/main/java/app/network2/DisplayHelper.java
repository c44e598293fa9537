/*
 * Adjusts window layout for display cutouts and reports the minimum music-stream volume.
 * configureWindow runs only when the zzbZ flag is on, no cutout is stored yet and the activity is
 * not in multi-window mode. It then sets the window flag value to 1 and installs an InsetsListener
 * on the decor view. applyCutoutInsets stores the cutout description once, sets the flag value to
 * 2 and returns the view's normal inset result.
 */
package app.network2;

import android.app.Activity;
import android.graphics.Rect;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.zzbji;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzcgh;

import java.util.List;
import java.util.Locale;

import app.dispatch4.WindowHelper;
import animation3.Helpers;
import uh.AdConfig;

public class DisplayHelper extends BaseDisplayHelper {
    /**
     * A null stored cutout means it has not been recorded yet. An empty string marks a display
     * with no cutout, so once either value is stored, later calls skip the scan and only adjust
     * the window flag.
     */
    public static final WindowInsets applyCutoutInsets(Activity activity, View view, WindowInsets insets) {
        th.AppServices services = th.AppServices.INSTANCE;
        zzcgh settings = services.settings;
        zzcgh settings1 = services.settings;
        if (((SettingsRepository) settings.zzp()).getCutout() == null) {
            DisplayCutout display = insets.getDisplayCutout();
            if (display != null) {
                SettingsRepository store = (SettingsRepository) settings1.zzp();
                StringBuilder sb = new StringBuilder();
                List<Rect> list = display.getBoundingRects();
                // One entry per cutout rect, entries separated by "|"
                for (Rect rect : list) {
                    Locale locale = Locale.US;
                    StringBuilder sb2 = new StringBuilder();
                    int left = rect.left;
                    sb2.append(left);
                    int top = rect.top;
                    sb2.append(",");
                    sb2.append(top);
                    int right = rect.right;
                    sb2.append(",");
                    sb2.append(right);
                    int bottom = rect.bottom;
                    String bounds = Helpers.join(bottom, ",", sb2);
                    // The separator is added only after the first entry, so two rects produce
                    // "a|b" with no leading or trailing bar.
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append("|");
                    }
                    sb.append(bounds);
                }
                store.setCutout(sb.toString());
            } else {
                ((SettingsRepository) settings1.zzp()).setCutout("");
            }
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // setAttributes runs only when the value differs, so repeated inset passes leave unchanged
        // attributes alone.
        if (2 != WindowFlags.getFlags(layoutParams)) {
            WindowHelper.setFlags(layoutParams, 2);
            window.setAttributes(layoutParams);
        }
        return view.onApplyWindowInsets(insets);
    }

    @Override
    public final void configureWindow(Activity activity) {
        zzbji key = zzbjr.zzbZ;
        if (((Boolean) AdConfig.flags.values.zzd(key)).booleanValue()) {
            th.AppServices services = th.AppServices.INSTANCE;
            // Once a cutout string (even an empty one) is stored, this branch no longer installs
            // the listener or sets the value to 1.
            if (((SettingsRepository) services.settings.zzp()).getCutout() == null && !activity.isInMultiWindowMode()) {
                Window window = activity.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (1 != WindowFlags.getFlags(layoutParams)) {
                    WindowHelper.setFlags(layoutParams, 1);
                    window.setAttributes(layoutParams);
                }
                activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsListener(activity));
            }
        }
    }

    @Override
    public final int getMinVolume(AudioManager audioManager) {
        // Stream type 3 is AudioManager.STREAM_MUSIC.
        return audioManager.getStreamMinVolume(3);
    }
}
