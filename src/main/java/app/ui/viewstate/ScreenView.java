/*
 * MVP view contract for a screen that shows a message with book-colour data, a progress state, an
 * empty state or a book-cover screen.
 */
package app.ui.viewstate;

import app.ui.editbookcolor.EditBookColorData;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import moxy.MvpView;

public interface ScreenView extends MvpView {

   ScreenViewCompanion Companion = ScreenViewCompanion.instance;

   public abstract void showMessage(String str, EditBookColorData editBookColorData);

   public abstract void showProgress();

   public abstract void showEmptyState();

   public abstract void showBookCover(FragmentScreen item);
}
