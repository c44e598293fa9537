package app.book.support;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import moxy.MvpView;

/**
 * Moxy view for book screens; each method shows one item or state. The navigation calls do nothing
 * by default: each view state forwards (and queues) only those its screen's presenter sends, as
 * Moxy generated it for the screen's own view.
 */
public interface PresenterView extends MvpView {

    default void showBookInfo(FragmentScreen item) {
    }

    default void showEmptyState() {
    }

    default void showBookGroup(FragmentScreen item) {
    }

    default void showBookDetails(FragmentScreen item) {
    }

    default void closeScreen() {
    }

    default void showBook(FragmentScreen item) {
    }

    default void showBookCover(FragmentScreen item) {
    }
}
