/*
 * Field-free ViewAction without a shared instance; callers construct their own.
 */
package app.event;

import app.dispatch3.ViewAction;

public final class LoadEvent extends ViewAction {
}
