package app.commands;

import app.appearance.AppearanceView;
import app.bookloading.BookLoadingView;
import app.chapter.ChapterViewSettingsView;
import app.chapter.ChapterViewer;
import app.editor.EditorView;
import app.emailconfirm.DataView;
import app.information.InformationView;
import app.emailconfirm.MultiView;
import app.relation.view.RelationFeatureView;
import app.presentation.relationscheme.RelationSchemeView;
import app.scriptedit.ScriptEditView;
import app.scriptviewer.ScriptViewer;
import app.settings.SettingsView;
import app.splash2.SplashView;
import app.subscriptions2.SubscriptionsView;
import app.totalboard.TotalBoardView;
import delete.profile.coroutines.DeleteProfileView;
import app.ui.holders.Item;
import pictureedit.PictureView;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * One class serves many views. type chooses both the router tag and which view method apply calls,
 * so the two switches must stay aligned.
 */
public final class RouterViewCommand extends ViewCommand {
  public RouterViewCommand(Item s, int t) {
    super(commandName(t), OneExecutionStateStrategy.class);
    this.type = t;
    this.screen = s;
  }

  /**
   * Types 0, 3, 5, 7, 9, 24 and 27 fall to the default and become "routerNavigateTo". Types 1 and
   * 14 both call showBookDetails and share "routerNewRootScreen".
   */
  private static String commandName(int type) {
    switch (type) {
      case 1:
      case 14: {
        return "routerNewRootScreen";
      }

      case 2:
      case 4:
      case 6:
      case 8:
      case 10:
      case 12:
      case 13:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 26:
      case 28:
      case 29: {
        return "routerStartFlow";
      }

      // Type 11 is the only "routerBackTo" and maps to RelationFeatureView.showBookGroup.
      case 11: {
        return "routerBackTo";
      }

      case 25: {
        return "routerNewRootFlow";
      }

      default: {
        return "routerNavigateTo";
      }
    }
  }

  public final int type;
  public final Item screen;

  @Override
  public final void apply(MvpView t) {
    Item screen = this.screen;
    // Each case casts to one view interface, so the command must only be applied to that view.
    switch (this.type) {
      case 0:
        ((AppView) t).showBook(screen);
        break;
      case 1:
        ((AppView) t).showBookDetails(screen);
        break;
      case 2:
        ((AppView) t).showBookCover(screen);
        break;
      case 3:
        ((BookLoadingView) t).showBook(screen);
        break;
      case 4:
        ((BookLoadingView) t).showBookCover(screen);
        break;
      case 5:
        ((EditorView) t).showBook(screen);
        break;
      case 6:
        ((EditorView) t).showBookCover(screen);
        break;
      case 7:
        ((InformationView) t).showBook(screen);
        break;
      case 8:
        ((InformationView) t).showBookCover(screen);
        break;
      case 9:
        ((RelationSchemeView) t).showBook(screen);
        break;
      case 10:
        ((RelationSchemeView) t).showBookCover(screen);
        break;
      case 11:
        ((RelationFeatureView) t).showBookGroup(screen);
        break;
      case 12:
        ((RelationFeatureView) t).showBookCover(screen);
        break;
      case 13:
        ((ScriptViewer) t).showBookCover(screen);
        break;
      case 14:
        ((ScriptEditView) t).showBookDetails(screen);
        break;
      case 15:
        ((ScriptEditView) t).showBookCover(screen);
        break;
      case 16:
        ((ChapterViewer) t).showBookCover(screen);
        break;
      case 17:
        ((ChapterViewSettingsView) t).showBookCover(screen);
        break;
      case 18:
        ((AppearanceView) t).showBookCover(screen);
        break;
      case 19:
        ((SplashView) t).showBookCover(screen);
        break;
      case 20:
        ((DataView) t).showBookCover(screen);
        break;
      case 21:
        ((MultiView) t).showBookCover(screen);
        break;
      case 22:
        ((DeleteProfileView) t).showBookCover(screen);
        break;
      case 23:
        ((PictureView) t).showBookCover(screen);
        break;
      case 24:
        ((SubscriptionsView) t).showBook(screen);
        break;
      case 25:
        ((SubscriptionsView) t).routerNewRootFlow(screen);
        break;
      case 26:
        ((SubscriptionsView) t).showBookCover(screen);
        break;
      case 27:
        ((TotalBoardView) t).showBook(screen);
        break;
      case 28:
        ((TotalBoardView) t).showBookCover(screen);
        break;
      // Type 29 and any unlisted type land here and call SettingsView.showBookCover.
      default:
        ((SettingsView) t).showBookCover(screen);
        break;
    }
  }
}
