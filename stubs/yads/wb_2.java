// Stand-in for wb_2, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and hand the insets back.
package yads;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public class wb_2 {
    public static WindowInsetsCompat a(View p0, WindowInsetsCompat p1) {
        return p1;
    }
}
