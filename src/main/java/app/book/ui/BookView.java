package app.book.ui;

import moxy.MvpView;

/**
 * A single call; the title is passed through without any checks.
 */
public interface BookView extends MvpView {
    void showTitle(String title);
}
