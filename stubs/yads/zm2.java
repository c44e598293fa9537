// Stand-in for zm2, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class zm2 {
    public static Object a(Object p0) {
        return null;
    }

    public static Object a(Object p0, Object p1, Object p2, Object p3) {
        return null;
    }

    public static Object b(Object p0) {
        return null;
    }

    public static Object b(Object p0, Object p1, Object p2, Object p3) {
        return null;
    }

    public static Object c(Object p0) {
        return null;
    }

    public static Object c(Object p0, Object p1, Object p2, Object p3) {
        return null;
    }

    public static Object d(Object p0) {
        return null;
    }

    public static Object e(Object p0) {
        return null;
    }

    public static Object f(Object p0) {
        return null;
    }

    public static Object g(Object p0) {
        return null;
    }

    public static Object h(Object p0) {
        return null;
    }

    public static Object i(Object p0) {
        return null;
    }

    public static Object j(Object p0) {
        return null;
    }

    public static Object k(Object p0) {
        return null;
    }

    public static Object l(Object p0) {
        return null;
    }
}
