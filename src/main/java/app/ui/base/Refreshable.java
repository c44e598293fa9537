/*
 * One no-argument callback that implementers run when refresh is requested.
 */
package app.ui.base;

public interface Refreshable {

    void onRefresh();

}
