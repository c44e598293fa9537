/*
 * Declares five view calls (a dialog, a list of characters with an int, vibration, enabling and
 * progress) on top of those inherited from PresenterView and BookView.
 */
package app.book.characters;

import app.book.support.PresenterView;
import app.book.ui.BookView;

import com.qualeren.domain.model.BookCharacter;

import java.util.List;

public interface MainView extends PresenterView, BookView {
    void showAdSchemeDialog();

    void showItems(int i, List<BookCharacter> list);

    void vibrate();

    void setEnabled(boolean z);

    void showProgress();
}
