package app.personality.list;

import app.book.support.PresenterView;

import java.util.List;

/**
 * Calls arrive through PageListViewState, which records them for views attached later.
 */
public interface PageListView extends PresenterView {
    void showProgress();

    void hideProgress();

    void showItems(List items);

    void showItemsWithChanges(List oldItems, List newItems);
}
