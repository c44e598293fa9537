package app.book.support;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import moxy.MvpView;

/**
 * Moxy view for book screens; each method shows one item or state.
 */
public interface PresenterView extends MvpView {

    void showBookInfo(FragmentScreen item);

    void showEmptyState();

    void showBookGroup(FragmentScreen item);

    void showBookDetails(FragmentScreen item);

    void closeScreen();

    void showBook(FragmentScreen item);

    void showBookCover(FragmentScreen item);
}
