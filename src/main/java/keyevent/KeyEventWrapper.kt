/*
 * Wraps an Android KeyEvent so that equality, hashing and string form follow the wrapped event; a
 * wrapper never equals a bare KeyEvent.
 */
package keyevent

import android.view.KeyEvent

public class KeyEventWrapper(
    public val nativeKeyEvent: KeyEvent
) {

    public override fun equals(other: Any?): Boolean {
        if (other is KeyEventWrapper) {
            return nativeKeyEvent == other.nativeKeyEvent
        }
        return false
    }

    public override fun hashCode(): Int = nativeKeyEvent.hashCode()

    public override fun toString(): String =
        "KeyEvent(nativeKeyEvent=${nativeKeyEvent})"
}
