/*
 * Moxy view state for PictureDialogView: each method wraps its call in a ViewCommand, registers it
 * with viewCommands.beforeApply, then forwards the call to every attached view and reports
 * completion with afterApply. When no view is attached the method returns right after beforeApply,
 * so the command stays queued under its strategy and is replayed when a view attaches.
 * One-execution commands such as the dialogs and vibration are dropped once delivered, while
 * PROGRESS_TAG commands keep only the most recent progress state for a recreated view.
 */
package pictureedit;

import com.qualeren.domain.model.CharacterPicture;

import app.book.characters.ViewStateCommand;
import app.commands.RouterViewCommand;
import app.coroutines.ShowDataCommand;
import app.view.state.TextCommand;
import app.world.view.WorldFeatureNavigateCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PictureDialogViewState extends MvpViewState implements PictureDialogView {

   /**
    * StateCommand id 1 is the case whose apply calls showDeleteDialog, so a replay on a newly
    * attached view runs this same method; changing the id breaks that pairing.
    */
   @Override
   public final void showDeleteDialog() {
      StateCommand command = new StateCommand(1, OneExecutionStateStrategy.class, "showPictureDeleteDialog");
      this.viewCommands.beforeApply(command);
      // Without a view the command is left in viewCommands for later replay, and afterApply is
      // skipped because nothing has received it yet.
      if (hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureDialogView) iterator.next()).showDeleteDialog();
      }
      // afterApply runs only once every view got the call; for the one-execution strategy it
      // removes the command, so a re-attached view does not see the dialog twice.
      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showEmptyState() {
      // Recorded as a one-execution command tagged routerExit, so it is delivered once and not
      // replayed after a view has received it.
      ViewStateCommand command = new ViewStateCommand(29, OneExecutionStateStrategy.class, "routerExit");
      this.viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureDialogView) iterator.next()).showEmptyState();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showProgress() {
      // AddToEndSingleTagStrategy removes any queued PROGRESS_TAG command before adding this one;
      // e.g. calling hideProgress and then showProgress while detached leaves only showProgress to
      // replay.
      ViewStateCommand command = new ViewStateCommand(28, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
      this.viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureDialogView) iterator.next()).showProgress();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public final void hideProgress() {
      // Shares showProgress's tag, so the latest of the two is the one replayed.
      ViewStateCommand command = new ViewStateCommand(30, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
      this.viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureDialogView) iterator.next()).hideProgress();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public final void vibrate() {
      // Id 2 selects vibrate in StateCommand.apply; as a one-execution command, a view attaching
      // later vibrates at most once.
      StateCommand command = new StateCommand(2, OneExecutionStateStrategy.class, "vibrate");
      this.viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureDialogView) iterator.next()).vibrate();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showPictureList(long pictureId, List pictures, String characterName, String bookFileName) {
      // Packs the selected id, the list, the name and the file name into one command so a view
      // attaching later receives the same four arguments.
      WorldFeatureNavigateCommand command = new WorldFeatureNavigateCommand(pictureId, pictures, characterName, bookFileName);
      this.viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureDialogView) iterator.next()).showPictureList(pictureId, pictures, characterName, bookFileName);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showNeedSubscribeDialog() {
      // Id 0 selects showNeedSubscribeDialog in StateCommand.apply.
      StateCommand command = new StateCommand(0, OneExecutionStateStrategy.class, "showDialogNeedSubscribe");
      this.viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureDialogView) iterator.next()).showNeedSubscribeDialog();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showBookCover(FragmentScreen book) {
      // The screen goes to RouterViewCommand with 17, the value this view state uses for
      // showBookCover; PictureViewState uses 16 for the same method.
      RouterViewCommand command = new RouterViewCommand(book, 17);
      this.viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureDialogView) iterator.next()).showBookCover(book);

      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showPicture(CharacterPicture picture) {
      // The picture is kept inside ShowDataCommand, which is what viewCommands stores and replays
      // according to that command's strategy.
      ShowDataCommand command = new ShowDataCommand(picture);
      this.viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureDialogView) iterator.next()).showPicture(picture);
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showText(String text) {
      // As with showPictureList, the argument travels inside the command, so a replay delivers the
      // same text string.
      TextCommand command = new TextCommand(text, 14);
      this.viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
         ((PictureDialogView) iterator.next()).showText(text);
      }
      this.viewCommands.afterApply(command);
   }
}
