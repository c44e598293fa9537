/*
 * Holds one static WeakHashMap, whose keys drop out once nothing else strongly references them.
 */
package app.ads.nativead;

import java.util.WeakHashMap;

public abstract class NativeAdCache {
    public static final WeakHashMap instances = new WeakHashMap<>();
}
