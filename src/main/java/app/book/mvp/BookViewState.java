/*
 * Stands between a presenter and its attached book views. Each method wraps its call in a command,
 * registers it with the command queue, forwards it to every attached view, and then marks it
 * applied. Commands are registered before the no-view check, so calls made while no view is
 * attached are kept according to each command's strategy.
 */
package app.book.mvp;

import app.coroutines.RouterCommand;
import app.coroutines.SimpleViewCommand;
import app.view.state.TextCommand;

import com.qualeren.domain.model.Book;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class BookViewState extends MvpViewState implements BookView {
   public BookViewState() {
   }

   @Override
   public final void showMessage(String message) {
      TextCommand command = new TextCommand(message, 1);
      // beforeApply runs even with no view attached, so the command is held for replay. afterApply
      // is skipped in that case because nothing was delivered.
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         BookView view = (BookView)iterator.next();
         view.showMessage(message);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public final void populateData(Book book, boolean flag, SearchParameters parameters, Integer value) {
      // The command stores all four arguments so a replay repeats the same call, and its strategy
      // keeps only the latest populateData.
      PopulateDataCommand command = new PopulateDataCommand(book, flag, parameters, value);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         BookView view = (BookView)iterator.next();
         view.populateData(book, flag, parameters, value);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showProgress() {
      // Show and hide share PROGRESS_TAG under a single-per-tag strategy, so only the latest of
      // the two is kept for replay and a re-attached view ends in the right progress state.
      SimpleViewCommand command = new SimpleViewCommand(10, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         BookView view = (BookView)iterator.next();
         view.showProgress();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public final void hideProgress() {
      SimpleViewCommand command = new SimpleViewCommand(11, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         BookView view = (BookView)iterator.next();
         view.hideProgress();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showEmptyState() {
      // Delivered once, never replayed to a view that attaches later.
      SimpleViewCommand command = new SimpleViewCommand(29, OneExecutionStateStrategy.class, "routerExit");
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         BookView view = (BookView)iterator.next();
         view.showEmptyState();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showBookCover(FragmentScreen item) {
      RouterCommand command = new RouterCommand(item, 5);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         BookView view = (BookView)iterator.next();
         view.showBookCover(item);
      }

      this.viewCommands.afterApply(command);
   }
}
