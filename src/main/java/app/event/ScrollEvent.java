/*
 * Field-free ViewAction with one shared instance kept in INSTANCE.
 */
package app.event;

import app.dispatch3.ViewAction;

public final class ScrollEvent extends ViewAction {
    public static final ScrollEvent INSTANCE = new ScrollEvent();
}
