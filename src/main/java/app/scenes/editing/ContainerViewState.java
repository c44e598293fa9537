/*
 * Implements the container's view interface so the presenter can call it whether or not a view is
 * attached. Every call builds a ViewCommand and passes it to the one private apply. There the
 * inherited viewCommands queue records the command by its strategy before any view sees it. Views
 * already attached run the command at once, and MvpViewState replays the recorded commands to
 * views that attach later.
 */
package app.scenes.editing;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.relation.view.IndexedViewCommand;
import app.relation.view.RouterNavigationCommand;

import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.qualeren.domain.model.Scene;

/**
 * Moxy view state of the scene editor's container (EditSceneContainerPresenter's view): each call
 * is recorded as the command that replays it (IndexedViewCommand 20/21, RouterNavigationCommand 9,
 * and its own showScenes command, which keeps only the latest list for views that attach later).
 */
public final class ContainerViewState extends MvpViewState<ContainerView> implements ContainerView {

    @SuppressWarnings("unchecked")
    private void apply(ViewCommand command) {
        // Recording comes first so the command is kept even when the early return below skips
        // delivery; afterApply runs only once the attached views have run it.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ContainerView view : views) command.apply(view);
        viewCommands.afterApply(command);
    }

    @Override
    public void hideRefresh() {
        apply(new IndexedViewCommand(20, OneExecutionStateStrategy.class, "hideRefresh"));
    }

    @Override
    public void showEmptyState() {
        // The command is named "routerExit" rather than after this method. With a one-execution
        // strategy it is delivered once and not replayed to a view that attaches later.
        apply(new IndexedViewCommand(21, OneExecutionStateStrategy.class, "routerExit"));
    }

    @Override
    public void showBookCover(FragmentScreen item) {
        apply(new RouterNavigationCommand(item, 9));
    }

    @Override
    public void showScenes(List<Scene> scenes, String searchQuery, long selectedSceneId, boolean animate) {
        apply(new ShowScenesCommand(scenes, searchQuery, selectedSceneId, animate));
    }

    public static final class ShowScenesCommand extends ViewCommand<ContainerView> {
        public final List<Scene> scenes;
        public final String searchQuery;
        public final long selectedSceneId;
        public final boolean animate;

        ShowScenesCommand(List<Scene> scenes, String searchQuery, long selectedSceneId, boolean animate) {
            // Example: if showScenes is called with list A and then with list B before any view
            // attaches, only B's command, with its query, selection and animate flag, is replayed
            // on attach.
            super("showScenes", AddToEndSingleStrategy.class);
            this.scenes = scenes;
            this.searchQuery = searchQuery;
            this.selectedSceneId = selectedSceneId;
            this.animate = animate;
        }

        @Override
        public void apply(ContainerView view) {
            view.showScenes(scenes, searchQuery, selectedSceneId, animate);
        }
    }
}
