// Stand-in for jb0, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class jb0 {
    public static lv_2 a(Object p0) {
        return null;
    }
}
