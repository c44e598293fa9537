// Stand-in for ah1, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class ah1 {
    public static Object a(Object p0, Object p1, Object p2) {
        return null;
    }

    public static boolean a(kotlin.jvm.functions.Function2 p0, android.view.View p1, android.view.MotionEvent p2) {
        return false;
    }
}
