/*
 * ViewAction carrying two strings, first and second, stored by the constructor without checks.
 */
package app.event;

import app.dispatch3.ViewAction;

public final class TextPairEvent extends ViewAction {
    public final String first;
    public final String second;

    public TextPairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
