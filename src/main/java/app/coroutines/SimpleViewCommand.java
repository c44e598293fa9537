/*
 * Moxy command without a payload that calls one no-argument view method chosen by an integer id.
 * Unlike the other command types here, the tag and strategy come from the caller. Each call site
 * therefore decides how its id is kept in the view state and which ids replace one another.
 */
package app.coroutines;

import app.book.mvp.BookView;
import view2.MediaPickView;
import app.view.state.StepsView;
import app.world.view.WorldFeatureDialogView;
import app.world.view.WorldView;
import app.world.view.WorldFeatureView;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;

public final class SimpleViewCommand extends ViewCommand {
    /**
     * Picks both the view interface and the method; ids 0 to 29 are grouped by view type.
     */
    public final int commandId;

    /**
     * MainViewState pairs ids 0 and 2 with PROGRESS_TAG and id 1 with routerExit. A new id needs a
     * fitting tag and strategy at its call site.
     */
    public SimpleViewCommand(int commandId, Class strategy, String tag) {
        super(tag, strategy);
        this.commandId = commandId;
    }

    @Override
    public final void apply(MvpView view) {
        // The view is cast to the type its id names, and a mismatch throws ClassCastException.
        switch (commandId) {
            // Ids 0 to 2 target MainView, and they are the only ids MainViewState sends.
            case 0:
                ((MainView) view).showProgress();
                break;
            case 1:
                ((MainView) view).showEmptyState();
                break;
            case 2:
                ((MainView) view).hideProgress();
                break;
            case 3:
                ((ScreenView) view).showProgress();
                break;
            case 4:
                ((ScreenView) view).showAdDialog();
                break;
            case 5:
                ((ScreenView) view).vibrate();
                break;
            case 6:
                ((StepsView) view).hideProgress();
                break;
            case 7:
                ((StepsView) view).requestPermissions();
                break;
            case 8:
                ((StepsView) view).showAdDialog();
                break;
            case 9:
                ((StepsView) view).vibrate();
                break;
            case 10:
                ((BookView) view).showProgress();
                break;
            case 11:
                ((BookView) view).hideProgress();
                break;
            case 12:
                ((WorldFeatureDialogView) view).showProgress();
                break;
            case 13:
                ((WorldFeatureDialogView) view).showEmptyState();
                break;
            case 14:
                ((WorldFeatureDialogView) view).hideProgress();
                break;
            case 15:
                ((WorldFeatureDialogView) view).vibrate();
                break;
            case 16:
                ((WorldFeatureView) view).showProgress();
                break;
            case 17:
                ((WorldFeatureView) view).requestPermissions();
                break;
            case 18:
                ((WorldFeatureView) view).showEmptyState();
                break;
            case 19:
                ((WorldFeatureView) view).showDialogNeedSubscribe();
                break;
            // WorldFeatureView hides its progress through setProgressVisible(false) rather than a
            // hideProgress call.
            case 20:
                ((WorldFeatureView) view).setProgressVisible(false);
                break;
            case 21:
                ((WorldFeatureView) view).vibrate();
                break;
            case 22:
                ((WorldView) view).showProgress();
                break;
            case 23:
                ((WorldView) view).requestPermissions();
                break;
            case 24:
                ((WorldView) view).showEmptyState();
                break;
            case 25:
                ((WorldView) view).showDialogNeedSubscribe();
                break;
            case 26:
                ((WorldView) view).hideProgress();
                break;
            case 27:
                ((WorldView) view).showWorldFeatureCreationDialog();
                break;
            case 28:
                ((WorldView) view).vibrate();
                break;
            // Id 29 belongs to BookView even though it follows the WorldView ids; BookView's other
            // ids are 10 and 11.
            case 29:
                ((BookView) view).showEmptyState();
                break;
            // Any id outside 0 to 29 dismisses a MediaPickView.
            default:
                ((MediaPickView) view).closeScreen();
                break;
        }
    }
}
