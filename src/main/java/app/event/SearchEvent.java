/*
 * Field-free ViewAction whose shared instance is exposed as INSTANCE.
 */
package app.event;

import app.dispatch3.ViewAction;

public final class SearchEvent extends ViewAction {
    public static final SearchEvent INSTANCE = new SearchEvent();
}
