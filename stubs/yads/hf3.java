// Stand-in for hf3, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class hf3 {
    public static Object a(Object p0, Object p1, Object p2) {
        return null;
    }

    public static Object b(Object p0, Object p1, Object p2) {
        return null;
    }
}
