// Stand-in for LoadListener, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class LoadListener {
    public Object onException(Object p0) {
        return null;
    }

    public Object onMessage(Object p0) {
        return null;
    }

    public Object onResult(Object p0) {
        return null;
    }
}
