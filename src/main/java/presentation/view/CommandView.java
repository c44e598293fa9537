/*
 * A PresenterView subtype that declares no members of its own.
 */
package presentation.view;

import app.book.support.PresenterView;

public interface CommandView extends PresenterView {
}
