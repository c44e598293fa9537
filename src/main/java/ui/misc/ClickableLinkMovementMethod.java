/*
 * A LinkMovementMethod that remembers in touchHandled whether the last touch event was consumed.
 */
package ui.misc;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ClickableLinkMovementMethod extends LinkMovementMethod {
    public boolean touchHandled;

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable text, MotionEvent event) {
        boolean onTouchEvent = super.onTouchEvent(textView, text, event);
        // For ACTION_DOWN (action 0), touchHandled is true when the text has a selection, meaning
        // the selection start is not -1.
        if (event.getAction() == 0) {
            this.touchHandled = Selection.getSelectionStart(text) != -1;
            return onTouchEvent;
        }
        // For every other action, touchHandled mirrors the result from LinkMovementMethod. Either
        // way, that result is what the method returns.
        this.touchHandled = onTouchEvent;
        return onTouchEvent;
    }
}
