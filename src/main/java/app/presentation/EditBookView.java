/*
 * Callbacks a view implements for editing a book: showing the book, its group, the user and a
 * remote file, progress and messages, group selection and the image picker, plus exiting and
 * vibrating.
 */
package app.presentation;

import app.book.support.PresenterView;

import com.qualeren.domain.model.Book;
import com.qualeren.domain.model.BookGroup;
import com.qualeren.domain.model.RemoteFile;
import com.qualeren.domain.model.User;

import java.util.List;

public interface EditBookView extends PresenterView {
    void hideProgress();

    void showBook(Book book);

    void showBookInGroup(Book book, BookGroup bookGroup);

    void showBookGroupSelection(List<BookGroup> shelfItems, Long shelfId);

    void routerExit();

    void showImagePicker();

    void showMessage(String string);

    void showProgress();

    void showRemoteFile(RemoteFile file);

    void showSubscriptionContentDialog();

    void showUser(User user);

    void vibrate();
}
