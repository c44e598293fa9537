package app.ui.viewstate;

import app.ui.editbookcolor.EditBookColorData;
import app.book.support.PresenterView;

/**
 * View contract whose calls MainViewState records and replays to views.
 */
public interface ScreenView extends PresenterView {

   ScreenViewCompanion Companion = ScreenViewCompanion.instance;

   public abstract void showMessage(String str, EditBookColorData editBookColorData);

   public abstract void showProgress();
}
