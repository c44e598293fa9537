/*
 * One ViewCommand class serving many screens: the integer commandId chosen at construction decides
 * in apply which view method runs. The tag and strategy class go to the ViewCommand superclass,
 * which the view states use to decide whether the command is kept or replayed. Since apply casts
 * the view to the interface its id belongs to, an id must only be used with view states whose
 * views implement that interface, or the cast throws ClassCastException.
 */
package pictureedit;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;

import app.splash2.SplashView;
import app.personality.PersonalityView;
import app.personality.list.PageListView;
import app.presentation.form.FormView;
import app.presentation.relationscheme.RelationSchemeView;
import app.relation.view.RelationFeatureView;
import app.relation2.EditRelationView;
import app.settings.theme.ThemeView;
import app.subscriptions2.SubscriptionsView;
import app.view.main.MainView;

public final class StateCommand extends ViewCommand {
   /**
    * Fixed at construction and read only by apply.
    */
   public final int commandId;

   /**
    * Example: PictureDialogViewState.vibrate builds StateCommand(2,
    * OneExecutionStateStrategy.class, "vibrate"), and apply then reaches case 2 and calls vibrate
    * on the view.
    */
   public StateCommand(int command, Class strategyClass, String tag) {
      super(tag, strategyClass);
      this.commandId = command;
   }

   @Override
   public final void apply(MvpView view) {
      switch(commandId) {
         // Ids 0 to 2 belong to PictureDialogView and match the ids its view state uses.
         case 0:
            ((PictureDialogView) view).showNeedSubscribeDialog();
            return;
         case 1:
            ((PictureDialogView) view).showDeleteDialog();
            return;
         case 2:
            ((PictureDialogView) view).vibrate();
            return;
         case 3:
            ((SubscriptionsView) view).showProgress();
            return;
         case 4:
            ((SubscriptionsView) view).showEmptyState();
            return;
         case 5:
            ((SubscriptionsView) view).showNowInAppGallery();
            return;
         case 6:
            ((SubscriptionsView) view).hideProgress();
            return;
         case 7:
            ((app.view.main.MainView) view).showEmptyState();
            return;
         case 8:
            ((ThemeView) view).showProgress();
            return;
         case 9:
            ((ThemeView) view).hideProgress();
            return;
         case 10:
            ((PersonalityView) view).showProgress();
            return;
         case 11:
            ((PersonalityView) view).showEmptyState();
            return;
         case 12:
            ((PersonalityView) view).hideProgress();
            return;
         case 13:
            ((PersonalityView) view).vibrate();
            return;
         case 14:
            ((PageListView) view).showProgress();
            return;
         case 15:
            ((PageListView) view).showEmptyState();
            return;
         case 16:
            ((PageListView) view).closeScreen();
            return;
         case 17:
            ((PageListView) view).hideProgress();
            return;
         case 18:
            ((EditRelationView) view).dismissDialog();
            return;
         case 19:
            ((EditRelationView) view).showProgress();
            return;
         case 20:
            ((EditRelationView) view).showEmptyState();
            return;
         case 21:
            ((EditRelationView) view).hideProgress();
            return;
         case 22:
            ((EditRelationView) view).vibrate();
            return;
         case 23:
            ((SplashView) view).showData();
            return;
         case 24:
            ((RelationSchemeView) view).populateLegend();
            return;
         case 25:
            ((RelationSchemeView) view).showEmptyState();
            return;
         case 26:
            ((FormView) view).formCompletionFinished();
            return;
         case 27:
            ((RelationFeatureView) view).showProgress();
            return;
         case 28:
            ((RelationFeatureView) view).showEmptyState();
            return;
         // Any id outside 0 to 28, including negative ones, falls here and calls hideProgress on a
         // RelationFeatureView.
         default:
            ((RelationFeatureView) view).hideProgress();
      }
   }
}
