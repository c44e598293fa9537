// Stand-in for a04, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class a04 {
    public static Object b(Object p0) {
        return null;
    }
}
