package app.coroutines;

import app.codeentry.CodeEnterMessageView;
import app.codeentry.CodeEnterView;
import app.ui.holders.Item;
import library.groups.ManageGroupsView;
import launch.LaunchView;
import app.book.loading.RouterView;
import view2.CameraView2;
import view2.MediaPickView;
import mvp.BookView;
import navigation.NavigationHostView;
import navigation.NavigationView;
import presentation.view.CommandView;
import app.search.SearchView;
import app.view.state.BookStepView;
import app.view.state.StepsView;
import app.coroutine.BookLibraryView;
import app.world.view.WorldFeatureDialogView;
import app.world.view.WorldFeatureView;
import app.world.view.WorldFeatureView2;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * One navigation command type shared by many views. The id picks both the recorded tag and the
 * view method that receives the route.
 */
public final class RouterCommand extends ViewCommand {
    public final int commandId;
    public final Item route;

    public RouterCommand(Item item, int i) {
        // One-execution strategy, so a navigation is never replayed when a view reattaches.
        super(routerCommandName(i), OneExecutionStateStrategy.class);
        this.commandId = i;
        this.route = item;
    }

    // Tag under which the view state records the given command.
    private static String routerCommandName(int i) {
        // These id lists must stay in step with apply. For example, 7 calls routerNavigateTo and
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
        switch (this.commandId) {
            case 0:
                ((MainView) view).routerStartFlow(this.route);
                return;
            case 1:
                ((ScreenView) view).routerNavigateTo(this.route);
                return;
            case 2:
                ((ScreenView) view).routerStartFlow(this.route);
                return;
            case 3:
                ((BookStepView) view).routerStartFlow(this.route);
                return;
            case 4:
                ((StepsView) view).routerStartFlow(this.route);
                return;
            case 5:
                ((BookView) view).routerStartFlow(this.route);
                return;
            case 6:
                ((WorldFeatureDialogView) view).routerStartFlow(this.route);
                return;
            case 7:
                ((WorldFeatureView2) view).routerNavigateTo(this.route);
                return;
            case 8:
                ((WorldFeatureView2) view).routerStartFlow(this.route);
                return;
            case 9:
                ((WorldFeatureView) view).routerStartFlow(this.route);
                return;
            case 10:
                ((CameraView2) view).routerStartFlow(this.route);
                return;
            case 11:
                ((MediaPickView) view).routerStartFlow(this.route);
                return;
            case 12:
                ((CommandView) view).routerStartFlow(this.route);
                return;
            case 13:
                ((BookLibraryView) view).routerNewRootFlow(this.route);
                return;
            case 14:
                ((BookLibraryView) view).routerStartFlow(this.route);
                return;
            case 15:
                ((ManageGroupsView) view).routerStartFlow(this.route);
                return;
            case 16:
                ((LaunchView) view).routerNewRootFlow(this.route);
                return;
            case 17:
                ((LaunchView) view).routerStartFlow(this.route);
                return;
            case 18:
                ((NavigationView) view).routerNavigateTo(this.route);
                return;
            case 19:
                ((NavigationView) view).routerStartFlow(this.route);
                return;
            case 20:
                ((NavigationHostView) view).routerNavigateTo(this.route);
                return;
            case 21:
                ((NavigationHostView) view).routerStartFlow(this.route);
                return;
            case 22:
                ((CodeEnterMessageView) view).routerNavigateTo(this.route);
                return;
            case 23:
                ((CodeEnterMessageView) view).routerStartFlow(this.route);
                return;
            case 24:
                ((CodeEnterView) view).routerNewRootFlow(this.route);
                return;
            case 25:
                ((CodeEnterView) view).routerStartFlow(this.route);
                return;
            case 26:
                ((SearchView) view).routerNavigateTo(this.route);
                return;
            case 27:
                ((SearchView) view).routerStartFlow(this.route);
                return;
            case 28:
                ((RouterView) view).routerNavigateTo(this.route);
                return;
            // Id 29, and any unlisted id, starts a flow on a RouterView.
            default:
                ((RouterView) view).routerStartFlow(this.route);
                return;
        }
    }
}
