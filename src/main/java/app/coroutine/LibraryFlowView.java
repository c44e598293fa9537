package app.coroutine;

import moxy.MvpView;

/**
 * The library flow's view: LibraryFlowPresenter pushes the sizes of the book and group lists.
 */
public interface LibraryFlowView extends MvpView {
    void showBooksCount(int count);

    void showGroupsCount(int count);
}
