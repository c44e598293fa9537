// Stand-in for cm_2, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class cm_2 {
    public Object c(Object p0) {
        return null;
    }

    public Object d(Object p0) {
        return null;
    }
}
