/*
 * Moxy view state for ScreenView. Each call becomes a command, is recorded in the queue according
 * to that command's strategy, and is forwarded to every attached view. With no view attached, the
 * command stays queued, and Moxy replays the kept commands when a view attaches.
 */
package app.coroutines;

import java.util.List;

import com.github.terrakok.cicerone.androidx.FragmentScreen;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ScreenViewState extends MvpViewState<ScreenView> implements ScreenView {
   @Override
   public void showProgress() {
      SimpleViewCommand command = new SimpleViewCommand(3, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
      // beforeApply runs first, even with no view, so the command is queued. The early return then
      // skips afterApply, which leaves even a one-execution command waiting for the next attach.
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (ScreenView view : views) {
         view.showProgress();
      }
      // Only after the views have run the command does afterApply let the strategy prune the
      // queue, for example by removing a one-execution command.
      viewCommands.afterApply(command);
   }

   @Override
   public void vibrate() {
      // A vibrate issued while detached still fires once after the next attach, because it is
      // removed only in afterApply.
      SimpleViewCommand command = new SimpleViewCommand(5, OneExecutionStateStrategy.class, "vibrate");
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (ScreenView view : views) {
         view.vibrate();
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void populateData(List items) {
      ListViewCommand command = new ListViewCommand(0, items);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }

      for (ScreenView view : views) {
         view.populateData(items);
      }

      viewCommands.afterApply(command);
   }
   @Override
   public void setRefreshing(boolean enabled) {
      // Type 0 gives tag PROGRESS_TAG with AddToEndSingleTagStrategy, the same tag that
      // showProgress uses. Whichever of the two came last replaces the other in the queue.
      BooleanViewCommand command = new BooleanViewCommand(enabled, 0);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (ScreenView view : views) {
         view.setRefreshing(enabled);
      }

      viewCommands.afterApply(command);
   }

   @Override
   public void showBook(FragmentScreen item) {
      // RouterCommand types 1 and 2 select showBook and showBookCover, each carrying the
      // FragmentScreen unchanged.
      RouterCommand command = new RouterCommand(item, 1);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (ScreenView view : views) {
         view.showBook(item);
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showBookCover(FragmentScreen item) {
      RouterCommand command = new RouterCommand(item, 2);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (ScreenView view : views) {
         view.showBookCover(item);
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showEmptyState() {
      // SceneTagsPresenter.onBackPressed: the flow's exit (BaseFragment), as the system back.
      app.coroutine.StartCommand command = new app.coroutine.StartCommand(29, OneExecutionStateStrategy.class, "routerExit");
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (ScreenView view : views) {
         view.showEmptyState();
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showAdDialog() {
      // One-execution, so after it has run the dialog is not shown again when a view reattaches.
      SimpleViewCommand command = new SimpleViewCommand(4, OneExecutionStateStrategy.class, "showAdDialog");
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (ScreenView view : views) {
         view.showAdDialog();
      }
      viewCommands.afterApply(command);
   }
}
