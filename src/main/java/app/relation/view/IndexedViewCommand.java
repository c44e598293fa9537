/*
 * Replays one argument-free call on a view. actionId chooses both the view interface to cast to
 * and the method, so one class serves the view states of several screens. Ids 0 to 3 target the
 * relation feature views and 4 to 9 the edit-book view. Higher ids target the screen, error, sync,
 * navigation, container and relation-type list views.
 */
package app.relation.view;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;

import app.presentation.EditBookView;
import app.ui.viewstate.ScreenView;
import error.ErrorView;
import notes.RemoteFileSync;
import app.notetags.NavigationView;
import app.scenes.editing.ContainerView;
import app.scenes.editing.RelationTypeListView;

public final class IndexedViewCommand extends ViewCommand {
    public final int actionId;

    @Override
    public void apply(MvpView view) {
        // The id must belong to the view type the command is applied to, or the cast throws
        // ClassCastException. For example, RelationFeatureListViewState creates id 3, which
        // replays as RelationFeatureListView.vibrate.
        switch (actionId) {
            case 0:
                ((RelationFeatureView) view).vibrate();
                return;
            case 1:
                ((RelationFeatureListView) view).showProgress();
                return;
            case 2:
                ((RelationFeatureListView) view).hideProgress();
                return;
            case 3:
                ((RelationFeatureListView) view).vibrate();
                return;
            case 4:
                ((EditBookView) view).showProgress();
                return;
            case 5:
                ((EditBookView) view).showEmptyState();
                return;
            case 6:
                ((EditBookView) view).showImagePicker();
                return;
            case 7:
                ((EditBookView) view).hideProgress();
                return;
            case 8:
                ((EditBookView) view).showSubscriptionContentDialog();
                return;
            case 9:
                ((EditBookView) view).vibrate();
                return;
            case 10:
                ((ScreenView) view).showEmptyState();
                return;
            case 11:
                ((ScreenView) view).showProgress();
                return;
            case 12:
                ((ErrorView) view).showEmptyState();
                return;
            case 13:
                ((RemoteFileSync) view).start();
                return;
            case 14:
                ((RemoteFileSync) view).showEmptyState();
                return;
            case 15:
                ((RemoteFileSync) view).stop();
                return;
            case 16:
                ((RemoteFileSync) view).flush();
                return;
            case 17:
                ((NavigationView) view).showProgress();
                return;
            case 18:
                ((NavigationView) view).showEmptyState();
                return;
            case 19:
                ((NavigationView) view).hideProgress();
                return;
            case 20:
                ((ContainerView) view).hideRefresh();
                return;
            case 21:
                ((ContainerView) view).showEmptyState();
                return;
            case 22:
                ((RelationTypeListView) view).showProgress();
                return;
            case 23:
                ((RelationTypeListView) view).showEmptyState();
                return;
            case 24:
                ((RelationTypeListView) view).hideProgress();
                return;
            // Every id above 24, and any negative id, ends up here and vibrates a
            // RelationTypeListView.
            default:
                ((RelationTypeListView) view).vibrate();
        }
    }

    public IndexedViewCommand(int actionId, Class strategy, String tag) {
        // Moxy's ViewCommand takes the tag first and the strategy second. With
        // AddToEndSingleTagStrategy the queue keeps only the newest command per tag for views that
        // attach later, while OneExecutionStateStrategy delivers a command once.
        super(tag, strategy);
        this.actionId = actionId;
    }
}
