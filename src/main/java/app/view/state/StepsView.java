package app.view.state;

import android.net.Uri;

import app.book.support.PresenterView;
import app.book.ui.BookView;

import com.qualeren.domain.model.Book;

/**
 * View of the book steps screen; the merged view commands (BooleanViewCommand, SimpleViewCommand,
 * RouterCommand, TextCommand, PopulateCommand, BookCommand) replay these calls to it.
 */
public interface StepsView extends PresenterView, BookView {
    void selectExportFolder(boolean enabled);

    void showProgress(boolean immediately);

    void hideProgress();

    void stopRefreshing();

    void requestPermissions();

    void showAdDialog();

    void vibrate();

    void updateSubtitle(String subtitle);

    void booksExported(Uri uri, String name);

    void populateData(Book book);

    void showBookDeletionProcessDialog(Book book);
}
