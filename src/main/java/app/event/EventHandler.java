/*
 * Single-method callback that receives any ViewAction for the implementer to act on.
 */
package app.event;

import app.dispatch3.ViewAction;

public interface EventHandler {
    void handle(ViewAction viewAction);
}
