// Stand-in for tf4, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public interface tf4 {
    default void a(Object p0) {
    }

    default void a(tn5 p0) {
    }
}
