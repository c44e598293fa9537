/*
 * Contract for a screen showing character pictures: progress indication, one picture or a
 * selectable list, subscription and delete dialogs, vibration and plain text messages.
 */
package pictureedit;

import com.qualeren.domain.model.CharacterPicture;

import app.book.support.PresenterView;

import java.util.List;

public interface PictureDialogView extends PresenterView {
   PictureDialogViewCompanion Companion = PictureDialogViewCompanion.INSTANCE;

   void showProgress();

   void hideProgress();

   void showPicture(CharacterPicture picture);

   void showPictureList(long selectedPictureId, List<CharacterPicture> pictures, String characterName, String filename);

   void showNeedSubscribeDialog();

   void vibrate();

   void showDeleteDialog();

   void showText(String text);
}
