// Stand-in for kv_2, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

import android.os.Bundle;
import java.util.List;

public interface kv_2 {
    default lv_2 a(Bundle p0) {
        return null;
    }

    default boolean a(List p0) {
        return false;
    }

    default boolean a(Object p0) {
        return false;
    }
}
