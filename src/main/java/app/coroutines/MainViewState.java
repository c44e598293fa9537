/*
 * Moxy view state for MainView. Each call wraps itself in a view command and registers it with
 * viewCommands. It then forwards the call to every attached view and marks the command applied.
 * When no view is attached, the command stays recorded by beforeApply, so its strategy decides
 * what a later view receives.
 */
package app.coroutines;

import com.qualeren.domain.model.SceneTag;

import java.util.Iterator;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class MainViewState extends MvpViewState implements MainView {
    @Override
    public final void populateSceneTag(SceneTag sceneTag) {
        // Tagged populateData under AddToEndSingleStrategy, so only the latest scene tag is kept
        // for replay.
        ShowDataCommand command = new ShowDataCommand(sceneTag);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MainView) it.next()).populateSceneTag(sceneTag);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        // Id 0 makes RouterCommand.apply call MainView.showBookCover. The command is tagged
        // routerStartFlow and delivered once.
        RouterCommand command = new RouterCommand(item, 0);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MainView) it.next()).showBookCover(item);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showEmptyState() {
        // Id 1 calls MainView.showEmptyState under the routerExit tag, delivered once.
        SimpleViewCommand command = new SimpleViewCommand(1, OneExecutionStateStrategy.class, "routerExit");
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MainView) it.next()).showEmptyState();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        // Show (id 0) and hide (id 2) share PROGRESS_TAG under AddToEndSingleTagStrategy. A later
        // hideProgress replaces a recorded showProgress, so a newly attached view gets only the
        // last of the two.
        SimpleViewCommand command = new SimpleViewCommand(0, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MainView) it.next()).showProgress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        SimpleViewCommand command = new SimpleViewCommand(2, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MainView) it.next()).hideProgress();
        }
        this.viewCommands.afterApply(command);
    }
}
