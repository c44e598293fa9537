// Stand-in for e25, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class e25 {
    public static lv_2 b(Object p0) {
        return null;
    }
}
