/*
 * Contract for a view showing one character picture with its character name and book file name,
 * plus progress.
 */
package pictureedit;

import com.qualeren.domain.model.CharacterPicture;

import app.book.support.PresenterView;

public interface PictureView extends PresenterView {
   PictureViewCompanion Companion = PictureViewCompanion.INSTANCE;

   void showProgress();

   void hideProgress();

   void showPicture(CharacterPicture picture, String characterName, String bookFileName);
}
