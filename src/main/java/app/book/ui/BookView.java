package app.book.ui;

import moxy.MvpView;

/**
 * A single call; the message (the screen's subtitle line) is passed through without any checks.
 */
public interface BookView extends MvpView {
    void showMessage(String message);
}
