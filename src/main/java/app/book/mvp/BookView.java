/*
 * Declares the screen contract for showing a book's data and toggling a progress indicator.
 */
package app.book.mvp;

import app.book.support.PresenterView;

import com.qualeren.domain.model.Book;

public interface BookView extends PresenterView, app.book.ui.BookView {
   void populateData(Book book, boolean flag, SearchParameters parameters, Integer value);

   void showProgress();

   void hideProgress();
}
