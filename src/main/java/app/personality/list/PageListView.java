/*
 * Contract of the page list screen view. It adds progress toggling, a plain item list of
 * RemoteFile, and a change-aware update from old BookGroup items to new Book items.
 */
package app.personality.list;

import app.book.support.PresenterView;

import com.qualeren.domain.model.Book;
import com.qualeren.domain.model.BookGroup;
import com.qualeren.domain.model.RemoteFile;

import java.util.List;

public interface PageListView extends PresenterView {
    void showProgress();

    void hideProgress();

    void showItems(List<RemoteFile> items);

    void showItemsWithChanges(List<BookGroup> oldItems, List<Book> newItems);
}
