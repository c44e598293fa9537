// Stand-in for PayloadConfigHandler, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class PayloadConfigHandler {
    public static Object applyConfig(Object p0, Object p1) {
        return null;
    }

    public static Object applyOptions(Object p0, Object p1) {
        return null;
    }

    public static Object handlePayload(Object p0, Object p1) {
        return null;
    }
}
