/*
 * Moxy view state for PictureView, with the same pattern as the dialog variant: wrap each call in
 * a command, hand it to viewCommands.beforeApply, forward it to every attached view, then call
 * afterApply. With no view attached, methods return early so the stored command waits for replay.
 */
package pictureedit;

import com.qualeren.domain.model.CharacterPicture;

import java.util.Iterator;

import app.character.view.CharacterDialogCommand;
import app.book.characters.ViewStateCommand;
import app.commands.RouterViewCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PictureViewState extends MvpViewState implements PictureView {

   @Override
   public final void showPicture(CharacterPicture picture, String name, String filename) {
      // CharacterDialogCommand keeps the picture, name and file name together so a later replay
      // calls showPicture with all three.
      CharacterDialogCommand command = new CharacterDialogCommand(picture, name, filename);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            PictureView view = (PictureView)iterator.next();
            view.showPicture(picture, name, filename);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public final void showEmptyState() {
      // routerExit is delivered once; views that attach afterwards do not get it again.
      ViewStateCommand command = new ViewStateCommand(27, OneExecutionStateStrategy.class, "routerExit");
      this.viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureView) iterator.next()).showEmptyState();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showProgress() {
      // Shares PROGRESS_TAG with hideProgress below; the single-tag strategy keeps only the newest
      // of the two, so a recreated view never replays both.
      ViewStateCommand command = new ViewStateCommand(26, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
      this.viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureView) iterator.next()).showProgress();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public final void hideProgress() {
      ViewStateCommand command = new ViewStateCommand(31, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
      this.viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureView) iterator.next()).hideProgress();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showBookCover(FragmentScreen book) {
      // 16 is the value this view state passes for showBookCover; the dialog view state passes 17.
      RouterViewCommand command = new RouterViewCommand(book, 16);
      this.viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureView) iterator.next()).showBookCover(book);
      }
      this.viewCommands.afterApply(command);
   }
}
