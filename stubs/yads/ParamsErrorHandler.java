// Stand-in for ParamsErrorHandler, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class ParamsErrorHandler {
    public static Object applyError(Object p0, Object p1) {
        return null;
    }

    public static Object applyParams(Object p0, Object p1) {
        return null;
    }
}
