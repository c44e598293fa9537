// Stand-in for o82, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public interface o82 {
    default Object apply(Object p0) {
        return null;
    }
}
