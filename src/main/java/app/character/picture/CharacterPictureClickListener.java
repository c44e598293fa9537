/*
 * Handles clicks on the character picture edit screen, choosing its action by the kind number
 * given at construction. Kinds 0 and 2 search the presenter's picture list for the entry whose id
 * equals the selected id. Kinds 1 and 2 first check the presenter's subscription flag and show the
 * subscribe prompt when it is false. Any other kind asks the fragment to refresh.
 */
package app.character.picture;

import android.view.View;

import com.qualeren.app.presentation.book.characters.edit.gallery.EditCharacterPicturePresenter;
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.EditCharacterPictureFragment;
import com.qualeren.domain.model.CharacterPicture;

import java.util.Iterator;
import java.util.NoSuchElementException;

import pictureedit.PictureDialogView;

public final class CharacterPictureClickListener implements View.OnClickListener {
   public final int kind;
   public final EditCharacterPictureFragment fragment;

   public CharacterPictureClickListener(EditCharacterPictureFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0: {
         EditCharacterPictureFragment.Companion companion = EditCharacterPictureFragment.Companion;
         EditCharacterPicturePresenter presenter = this.fragment.getPresenter();
         Iterator iterator = presenter.pictures.iterator();

         Object found;
         // Takes the first picture whose id matches the selected id, or null if none matches, in
         // which case nothing is shown.
         while(true) {
            if (iterator.hasNext()) {
               found = iterator.next();
               if (((CharacterPicture)found).getId() != presenter.selectedPictureId) {
                  continue;
               }
            } else {
               found = null;
            }
            break;
         }

         CharacterPicture picture = (CharacterPicture)found;
         if (picture != null) {
            presenter.getViewState().showPicture(picture);
         }

         return;
      }
      case 1: {
         EditCharacterPictureFragment.Companion companion = EditCharacterPictureFragment.Companion;
         EditCharacterPicturePresenter presenter = this.fragment.getPresenter();
         // Only subscribed users get the delete dialog.
         if (presenter.hasSubscription) {
            presenter.getViewState().showDeleteDialog();
         } else {
            presenter.getViewState().showNeedSubscribeDialog();
         }

         return;
      }
      case 2: {
         EditCharacterPictureFragment.Companion companion = EditCharacterPictureFragment.Companion;
         EditCharacterPicturePresenter presenter = this.fragment.getPresenter();
         if (presenter.hasSubscription) {
            PictureDialogView viewState = presenter.getViewState();
            Iterator iterator = presenter.pictures.iterator();

            CharacterPicture picture;
            // Unlike kind 0, a missing selected picture throws NoSuchElementException here instead
            // of being ignored.
            while(true) {
               if (!iterator.hasNext()) {
                  throw new NoSuchElementException("Collection contains no element matching the predicate.");
               }

               picture = (CharacterPicture)iterator.next();
               if (picture.getId() == presenter.selectedPictureId) {
                  break;
               }
            }

            // Shows the matching picture's description as text.
            viewState.showText(picture.getDescription());
         } else {
            presenter.getViewState().showNeedSubscribeDialog();
         }

         return;
      }
      default: {
         EditCharacterPictureFragment.Companion companion = EditCharacterPictureFragment.Companion;
         // Reached for every kind other than 0, 1 and 2, including negative values.
         this.fragment.onRefresh();
      }
      }

   }
}
