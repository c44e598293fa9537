package app.book.loading;

import app.book.support.PresenterView;
import app.files.Notification2;

/**
 * Adds error dialogs to the base presenter view.
 */
public interface RouterView extends PresenterView {
    void showDialog(Notification2 errorMessage);
}
