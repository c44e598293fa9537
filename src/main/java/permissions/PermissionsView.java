/*
 * Adds to PresenterView a single requestPermissions call for presenters.
 */
package permissions;

import app.book.support.PresenterView;

public interface PermissionsView extends PresenterView {
    void requestPermissions();
}
