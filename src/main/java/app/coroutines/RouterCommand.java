/*
 * One Moxy command type carries a FragmentScreen to many kinds of screen view. Its integer id
 * picks both the command's tag and which interface and method apply calls. Every id uses
 * OneExecutionStateStrategy, so each command is delivered once. The tag follows the method: ids
 * that call showBook are tagged routerNavigateTo, ids that call showBookInfo are tagged
 * routerNewRootFlow, and ids that call showBookCover are tagged routerStartFlow.
 */
package app.coroutines;

import app.book.mvp.BookView;
import view2.CameraView;
import app.codeentry.CodeEnterMessageView;
import app.codeentry.CodeEnterView;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import library.groups.ManageGroupsView;
import app.book.loading.RouterView;
import view2.MediaPickView;
import app.book.support.PresenterView;
import app.notetags.NavigationView;
import presentation.view.CommandView;
import app.search.SearchView;
import app.view.state.BookStepView;
import app.view.state.StepsView;
import app.coroutine.BookLibraryView;
import app.world.view.WorldFeatureDialogView;
import app.world.view.WorldView;
import app.world.view.WorldFeatureView;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class RouterCommand extends ViewCommand {
    /**
     * Fixed at construction; apply casts the receiving view by this id, so it must match the view
     * type the command is sent to.
     */
    public final int commandId;
    /**
     * Screen passed unchanged to whichever show method the id selects.
     */
    public final FragmentScreen route;

    public RouterCommand(FragmentScreen item, int i) {
        // The tag is derived once from the id, while the strategy is the same for every id.
        super(routerCommandName(i), OneExecutionStateStrategy.class);
        this.commandId = i;
        this.route = item;
    }

    // Tag under which the view state records the given command.
    private static String routerCommandName(int i) {
        // These id lists must stay in step with apply. For example, 7 calls showBook and
        // is tagged "routerNavigateTo", 13 is tagged "routerNewRootFlow", and 3 falls through to
        // "routerStartFlow".
        switch (i) {
            case 1:
            case 7:
            case 18:
            case 20:
            case 22:
            case 26:
            case 28:
                return "routerNavigateTo";
            case 13:
            case 16:
            case 24:
                return "routerNewRootFlow";
            default:
                return "routerStartFlow";
        }
    }

    @Override
    public final void apply(MvpView view) {
        // Adding or moving an id means updating routerCommandName too, or the tag no longer
        // matches the method. A view that is not of the cast type throws ClassCastException.
        switch (this.commandId) {
            // This is the id MainViewState.showBookCover sends.
            case 0:
                ((MainView) view).showBookCover(this.route);
                return;
            case 1:
                ((ScreenView) view).showBook(this.route);
                return;
            case 2:
                ((ScreenView) view).showBookCover(this.route);
                return;
            case 3:
                ((BookStepView) view).showBookCover(this.route);
                return;
            case 4:
                ((StepsView) view).showBookCover(this.route);
                return;
            case 5:
                ((BookView) view).showBookCover(this.route);
                return;
            case 6:
                ((WorldFeatureDialogView) view).showBookCover(this.route);
                return;
            case 7:
                ((WorldFeatureView) view).showBook(this.route);
                return;
            case 8:
                ((WorldFeatureView) view).showBookCover(this.route);
                return;
            case 9:
                ((WorldView) view).showBookCover(this.route);
                return;
            case 10:
                ((CameraView) view).showBookCover(this.route);
                return;
            case 11:
                ((MediaPickView) view).showBookCover(this.route);
                return;
            case 12:
                ((CommandView) view).showBookCover(this.route);
                return;
            case 13:
                ((BookLibraryView) view).showBookInfo(this.route);
                return;
            case 14:
                ((BookLibraryView) view).showBookCover(this.route);
                return;
            case 15:
                ((ManageGroupsView) view).showBookCover(this.route);
                return;
            // Ids 16 and 17 make the same PresenterView calls as ids 20's neighbour 21 and
            // showBookInfo's tag rule; 17 and 21 both reach PresenterView.showBookCover and differ
            // only by id.
            case 16:
                ((PresenterView) view).showBookInfo(this.route);
                return;
            case 17:
                ((PresenterView) view).showBookCover(this.route);
                return;
            case 18:
                ((NavigationView) view).showBook(this.route);
                return;
            case 19:
                ((NavigationView) view).showBookCover(this.route);
                return;
            case 20:
                ((PresenterView) view).showBook(this.route);
                return;
            case 21:
                ((PresenterView) view).showBookCover(this.route);
                return;
            case 22:
                ((CodeEnterMessageView) view).showBook(this.route);
                return;
            case 23:
                ((CodeEnterMessageView) view).showBookCover(this.route);
                return;
            case 24:
                ((CodeEnterView) view).showBookInfo(this.route);
                return;
            case 25:
                ((CodeEnterView) view).showBookCover(this.route);
                return;
            case 26:
                ((SearchView) view).showBook(this.route);
                return;
            case 27:
                ((SearchView) view).showBookCover(this.route);
                return;
            case 28:
                ((RouterView) view).showBook(this.route);
                return;
            // Id 29 and any id above it or below 0 land here and are tagged routerStartFlow by the
            // default in routerCommandName.
            default:
                ((RouterView) view).showBookCover(this.route);
                return;
        }
    }
}
