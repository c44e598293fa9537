/*
 * Moxy view state for AppView: every method wraps its call and arguments in a view command and
 * hands it to the shared command queue through beforeApply. If any views are attached, it then
 * replays the call on each one and finishes with afterApply. A view that attaches later receives
 * the queued commands, so calls made while no view is present are kept or dropped according to
 * each command's strategy rather than lost outright. Every method follows this same order; only
 * the command type, its arguments and its strategy differ.
 */
package app.commands;

import com.qualeren.domain.model.User;
import com.qualeren.domain.model.UserSettings;
import com.qualeren.domain.model.enums.Language;

import app.coroutine.StartCommand;
import app.coroutines.ShowDataCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.view.state.TextCommand;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class AppViewState extends MvpViewState implements AppView {
   @Override
   public final void applyLanguage(Language language) {
      LanguageViewCommand viewCommand = new LanguageViewCommand(language, 0);
      // beforeApply runs before the no-view check, so the command is queued under its strategy
      // even when nothing is attached and can be replayed on attach.
      super.viewCommands.beforeApply(viewCommand);
      // With no attached view the method returns here, skipping both delivery and afterApply.
      if (this.hasNotView()) {
         return;
      }

      // views is the collection inherited from MvpViewState; each attached view receives the same
      // language value.
      Iterator iterator = super.views.iterator();

      while(iterator.hasNext()) {
         AppView v = (AppView)iterator.next();
         v.applyLanguage(language);
      }

      // afterApply runs only after every view has received the call, letting the command's
      // strategy keep it in the queue or drop it.
      super.viewCommands.afterApply(viewCommand);
   }

   @Override
   public final void updateUiLanguage() {
      // Under OneExecutionStateStrategy the command is delivered once and not kept for replay
      // afterwards.
      StartCommand viewCommand = new StartCommand(27, OneExecutionStateStrategy.class, "updateUiLanguage");
      super.viewCommands.beforeApply(viewCommand);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();

      while(iterator.hasNext()) {
         AppView v = (AppView)iterator.next();
         v.updateUiLanguage();
      }

      super.viewCommands.afterApply(viewCommand);
   }

   @Override
   public final void showLanguage(Language language) {
      // Same command type as applyLanguage; only the integer argument differs, and the views
      // receive showLanguage instead.
      LanguageViewCommand viewCommand = new LanguageViewCommand(language, 1);
      super.viewCommands.beforeApply(viewCommand);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();

      while(iterator.hasNext()) {
         AppView v = (AppView)iterator.next();
         v.showLanguage(language);
      }

      super.viewCommands.afterApply(viewCommand);
   }

   @Override
   public final void showBookDetails(FragmentScreen book) {
      // showBook, showBookDetails and showBookCover each build a RouterViewCommand from the same
      // screen and differ only in the integer passed to it.
      RouterViewCommand viewCommand = new RouterViewCommand(book, 1);
      super.viewCommands.beforeApply(viewCommand);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();

      while(iterator.hasNext()) {
         AppView v = (AppView)iterator.next();
         v.showBookDetails(book);
      }

      super.viewCommands.afterApply(viewCommand);
   }

   @Override
   public final void showTimestamp(Long timestamp) {
      // The command and every view receive the same fixedTimestamp reference, which may be null
      // because the parameter is a boxed Long.
      Long fixedTimestamp = timestamp;
      ShowDataCommand viewCommand = new ShowDataCommand(fixedTimestamp);
      super.viewCommands.beforeApply(viewCommand);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();

      while(iterator.hasNext()) {
         AppView v = (AppView)iterator.next();
         v.showTimestamp(fixedTimestamp);
      }

      super.viewCommands.afterApply(viewCommand);
   }

   @Override
   public final void showText(String text) {
      TextCommand viewCommand = new TextCommand(text, 9);
      super.viewCommands.beforeApply(viewCommand);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();

      while(iterator.hasNext()) {
         AppView v = (AppView)iterator.next();
         v.showText(text);
      }

      super.viewCommands.afterApply(viewCommand);
   }

   @Override
   public final void showProgress() {
      // Shares the tag PROGRESS_TAG with hideProgress under AddToEndSingleTagStrategy, so the
      // queue keeps only the newer of the two; a view attaching after hideProgress sees the hidden
      // state, not a stale show.
      StartCommand viewCommand = new StartCommand(25, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
      super.viewCommands.beforeApply(viewCommand);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();

      while(iterator.hasNext()) {
         AppView v = (AppView)iterator.next();
         v.showProgress();
      }

      super.viewCommands.afterApply(viewCommand);
   }

   @Override
   public final void hideProgress() {
      // Uses the same tag as showProgress, so queuing this replaces any queued show command with
      // that tag.
      StartCommand viewCommand = new StartCommand(26, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
      super.viewCommands.beforeApply(viewCommand);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();

      while(iterator.hasNext()) {
         AppView v = (AppView)iterator.next();
         v.hideProgress();
      }

      super.viewCommands.afterApply(viewCommand);
   }

   @Override
   public final void showBook(FragmentScreen book) {
      RouterViewCommand viewCommand = new RouterViewCommand(book, 0);
      super.viewCommands.beforeApply(viewCommand);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();

      while(iterator.hasNext()) {
         AppView v = (AppView)iterator.next();
         v.showBook(book);
      }

      super.viewCommands.afterApply(viewCommand);
   }

   @Override
   public final void showSettings(UserSettings settings) {
      ShowDataCommand viewCommand = new ShowDataCommand(settings);
      super.viewCommands.beforeApply(viewCommand);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();

      while(iterator.hasNext()) {
         AppView v = (AppView)iterator.next();
         v.showSettings(settings);
      }

      super.viewCommands.afterApply(viewCommand);
   }

   @Override
   public final void showBookCover(FragmentScreen book) {
      RouterViewCommand viewCommand = new RouterViewCommand(book, 2);
      super.viewCommands.beforeApply(viewCommand);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();

      while(iterator.hasNext()) {
         AppView v = (AppView)iterator.next();
         v.showBookCover(book);
      }

      super.viewCommands.afterApply(viewCommand);
   }

   @Override
   public final void showUser(User user) {
      UserViewCommand viewCommand = new UserViewCommand(user, 0);
      super.viewCommands.beforeApply(viewCommand);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();

      while(iterator.hasNext()) {
         AppView v = (AppView)iterator.next();
         v.showUser(user);
      }

      super.viewCommands.afterApply(viewCommand);
   }

}
