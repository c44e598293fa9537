package app.book.support;

import app.ui.holders.Item;

import moxy.MvpView;

/**
 * Moxy view for book screens; each method shows one item or state.
 */
public interface PresenterView extends MvpView {

    void showBookInfo(Item item);

    void showEmptyState();

    void showBookGroup(Item item);

    void showBookDetails(Item item);

    void closeScreen();

    void showBook(Item item);

    void showBookCover(Item item);
}
