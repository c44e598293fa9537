/*
 * Lists the calls a presenter makes on the book library screen. BookLibraryViewState implements
 * each one by queueing the call and forwarding it.
 */
package app.coroutine;

import app.book.support.PresenterView;
import app.rating.Entries;

import com.qualeren.domain.model.Book;
import com.qualeren.domain.model.BookGroup;
import com.qualeren.domain.model.enums.LibraryAppearanceType;

import java.util.List;

public interface BookLibraryView extends PresenterView {
    /**
     * The two lists, the appearance type and the string reach attached views unchanged.
     */
    void showBooks(List<BookGroup> list, List<Book> list2, LibraryAppearanceType libraryAppearanceType, String str);

    void showEntries(Entries entries);

    void showBookGroup(BookGroup bookGroup);

    void showBook(Book books);

    void hideProgress();

    void showProgress();

    void vibrate();

    void showNowInAppGallery();

    void onDataFirstLoaded();
}
