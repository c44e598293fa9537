/*
 * Moxy command that carries a FragmentScreen to one of many view interfaces. The integer type
 * picks both the registered command name and the view method that apply calls. The constructor
 * registers the command under the name from commandName, always with OneExecutionStateStrategy.
 * apply casts the target to the view interface fixed for that type, so the type must match the
 * view the command is applied to, or the cast throws ClassCastException.
 */
package app.commands;

import app.book.characters.MainView;
import app.character.view.CharacterView;
import app.personality.PersonalityView;
import app.personality.list.PageListView;
import app.relation2.EditRelationView;
import app.settings.profile.ProfileView;
import app.settings.theme.ThemeView;
import pictureedit.PictureDialogView;
import app.appearance.AppearanceView;
import app.emailconfirm.DataView;
import app.emailconfirm.MultiView;
import app.relation.view.RelationFeatureView;
import app.presentation.relationscheme.RelationSchemeView;
import app.book.support.PresenterView;
import app.splash2.SplashView;
import app.subscriptions2.SubscriptionsView;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import pictureedit.PictureView;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class RouterViewCommand extends ViewCommand {
  public RouterViewCommand(FragmentScreen s, int t) {
    super(commandName(t), OneExecutionStateStrategy.class);
    this.type = t;
    this.screen = s;
  }

  /**
   * The name follows the view method apply calls for the same type. Types 1 and 14 call
   * showBookDetails and give routerNewRootScreen, and 25 calls showBookInfo and gives
   * routerNewRootFlow. Every type that falls to the default calls a showBook method and gives
   * routerNavigateTo: 0, 3, 5, 7, 9, 24 and 27, plus any number outside 0 to 29.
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
      // These are exactly the types whose apply calls a showBookCover method, 29 included through
      // the default branch.
      case 29: {
        return "routerStartFlow";
      }

      // Type 11 is the only "routerBackTo" and maps to DataView.showBookGroup.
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
  public final FragmentScreen screen;

  @Override
  public final void apply(MvpView t) {
    FragmentScreen screen = this.screen;
    // Types 3 and 4 cast to the MainView in app.book.characters, while 19 casts to
    // app.view.main.MainView; these are two distinct interfaces that share a simple name.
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
        ((MainView) t).showBook(screen);
        break;
      case 4:
        ((MainView) t).showBookCover(screen);
        break;
      case 5:
        ((ProfileView) t).showBook(screen);
        break;
      case 6:
        ((ProfileView) t).showBookCover(screen);
        break;
      case 7:
        ((CharacterView) t).showBook(screen);
        break;
      case 8:
        ((CharacterView) t).showBookCover(screen);
        break;
      case 9:
        ((MultiView) t).showBook(screen);
        break;
      case 10:
        ((MultiView) t).showBookCover(screen);
        break;
      case 11:
        ((DataView) t).showBookGroup(screen);
        break;
      case 12:
        ((DataView) t).showBookCover(screen);
        break;
      case 13:
        ((AppearanceView) t).showBookCover(screen);
        break;
      case 14:
        ((PresenterView) t).showBookDetails(screen);
        break;
      case 15:
        ((PresenterView) t).showBookCover(screen);
        break;
      case 16:
        ((PictureView) t).showBookCover(screen);
        break;
      case 17:
        ((PictureDialogView) t).showBookCover(screen);
        break;
      case 18:
        ((SubscriptionsView) t).showBookCover(screen);
        break;
      case 19:
        ((app.view.main.MainView) t).showBookCover(screen);
        break;
      case 20:
        ((ThemeView) t).showBookCover(screen);
        break;
      case 21:
        ((PersonalityView) t).showBookCover(screen);
        break;
      case 22:
        ((PageListView) t).showBookCover(screen);
        break;
      case 23:
        ((EditRelationView) t).showBookCover(screen);
        break;
      case 24:
        ((SplashView) t).showBook(screen);
        break;
      case 25:
        ((SplashView) t).showBookInfo(screen);
        break;
      case 26:
        ((SplashView) t).showBookCover(screen);
        break;
      case 27:
        ((RelationSchemeView) t).showBook(screen);
        break;
      case 28:
        ((RelationSchemeView) t).showBookCover(screen);
        break;
      // Type 29 and any unlisted type land here and call RelationFeatureView.showBookCover.
      default:
        ((RelationFeatureView) t).showBookCover(screen);
        break;
    }
  }
}
