/*
 * Router screen view contract, adding showDialog with a BookTab to the PresenterView methods.
 */
package app.book.loading;

import app.book.support.PresenterView;
import app.files.BookTab;

public interface RouterView extends PresenterView {
    void showDialog(BookTab errorMessage);
}
