// Stand-in for tp0, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class tp0 {
    public static Object A(Object p0) {
        return null;
    }

    public static Object B(Object p0) {
        return null;
    }

    public static Object C(Object p0) {
        return null;
    }

    public static Object D(Object p0) {
        return null;
    }

    public static Object E(Object p0) {
        return null;
    }

    public static Object I(Object p0) {
        return null;
    }

    public static Object L(Object p0) {
        return null;
    }

    public static Object N(Object p0) {
        return null;
    }

    public static Object O(Object p0) {
        return null;
    }

    public static Object P(Object p0) {
        return null;
    }

    public static Object R(Object p0) {
        return null;
    }

    public static Object T(Object p0) {
        return null;
    }

    public static Object X(Object p0) {
        return null;
    }

    public static Object b(Object p0) {
        return null;
    }

    public static Object c(Object p0) {
        return null;
    }

    public static Object d(Object p0) {
        return null;
    }

    public static Object g(Object p0) {
        return null;
    }

    public static Object h(Object p0) {
        return null;
    }

    public static Object j(Object p0) {
        return null;
    }

    public static Object k(Object p0) {
        return null;
    }

    public static Object m(Object p0) {
        return null;
    }

    public static Object n(Object p0) {
        return null;
    }

    public static Object q(Object p0) {
        return null;
    }

    public static Object r(Object p0) {
        return null;
    }

    public static Object t(Object p0) {
        return null;
    }

    public static Object v(Object p0) {
        return null;
    }

    public static Object w(Object p0) {
        return null;
    }

    public static Object y(Object p0) {
        return null;
    }
}
