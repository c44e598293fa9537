// Stand-in for r13, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public interface r13 {
    void invoke(Object value);
}
