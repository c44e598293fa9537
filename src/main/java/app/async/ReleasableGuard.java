/*
 * Blocks use after release: checkNotReleased throws IllegalStateException once the volatile
 * released flag is true.
 */
package app.async;

public final class ReleasableGuard {
    public final void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }

    public volatile boolean released = false;

}
