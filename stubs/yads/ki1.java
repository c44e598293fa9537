// Stand-in for ki1, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class ki1 {
    public static boolean a(Object p0) {
        return false;
    }
}
