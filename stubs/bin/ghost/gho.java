// Stand-in for bin.ghost.gho, outside code (it comes with the native library "yrf") which can't be
// had here. Only the member App calls; it does nothing.
package bin.ghost;

public final class gho {
    private gho() {}

    public static void z(boolean enabled) {
    }
}
