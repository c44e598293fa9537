// Stand-in for lr0, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class lr0 {
    public static Object a(Object p0, Object p1) {
        return null;
    }

    public static Object a(Object p0, Object p1, Object p2) {
        return null;
    }

    public static Object a(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
        return null;
    }

    public static Object b(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
        return null;
    }

    public static boolean a(java.util.ArrayList p0, android.view.View p1, android.view.MotionEvent p2) {
        return false;
    }
}
