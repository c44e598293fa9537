/*
 * Abstract ViewAction with no members of its own, for subclassing.
 */
package app.event;

import app.dispatch3.ViewAction;

public abstract class BaseAction extends ViewAction {
}
