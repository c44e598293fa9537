// Stand-in for l72, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and hand the insets back.
package yads;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public class l72 {
    public static WindowInsetsCompat a(View p0, WindowInsetsCompat p1) {
        return p1;
    }

    public static WindowInsetsCompat c(View p0, WindowInsetsCompat p1) {
        return p1;
    }
}
