// Stand-in for kq0, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class kq0 {
    public static boolean a(Object p0) {
        return false;
    }

    public static boolean b(Object p0) {
        return false;
    }

    public static boolean c(Object p0) {
        return false;
    }

    public static boolean d(Object p0) {
        return false;
    }
}
