/*
 * Moxy view state for the appearance screen: each method records a command in viewCommands before
 * touching any view, so the command can be replayed to a view that attaches later. The command is
 * then sent to every attached view and afterApply runs. With no view attached the method returns
 * right after beforeApply, leaving the command queued for the next attach; afterApply, which lets
 * one-shot strategies drop their command, runs only after delivery.
 */
package app.appearance;

import app.book.characters.ViewStateCommand;
import app.commands.RouterViewCommand;
import app.coroutines.ListViewCommand;
import app.world.view.FeatureDialogCommand;

import com.qualeren.domain.model.AppearanceFeatureType;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class AppearanceViewState extends MvpViewState implements AppearanceView {
    public void showEmptyState() {
        // OneExecutionStateStrategy delivers this once; a view attached later gets it only if no
        // view received it first.
        ViewStateCommand viewStateCommand = new ViewStateCommand(20, OneExecutionStateStrategy.class, "routerExit");
        this.viewCommands.beforeApply(viewStateCommand);
        if (hasNotView()) {
            return;
        }
        // views holds every attached view; each one receives the command in iteration order.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AppearanceView) it.next()).showEmptyState();
        }
        this.viewCommands.afterApply(viewStateCommand);
    }

    public void showProgress() {
        // showProgress and hideProgress share PROGRESS_TAG, so under AddToEndSingleTagStrategy a
        // new one replaces the earlier queued one and only the latest progress state is replayed.
        ViewStateCommand viewStateCommand = new ViewStateCommand(19, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(viewStateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AppearanceView) it.next()).showProgress();
        }
        this.viewCommands.afterApply(viewStateCommand);
    }

    public void hideProgress() {
        ViewStateCommand viewStateCommand = new ViewStateCommand(21, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(viewStateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AppearanceView) it.next()).hideProgress();
        }
        this.viewCommands.afterApply(viewStateCommand);
    }

    public void vibrate() {
        // One-shot, like showEmptyState: a vibration reaches a late view only if no view got it
        // before.
        ViewStateCommand viewStateCommand = new ViewStateCommand(22, OneExecutionStateStrategy.class, "vibrate");
        this.viewCommands.beforeApply(viewStateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AppearanceView) it.next()).vibrate();
        }
        this.viewCommands.afterApply(viewStateCommand);
    }

    public void showItems(List list) {
        ListViewCommand listViewCommand = new ListViewCommand(6, list);
        this.viewCommands.beforeApply(listViewCommand);
        if (hasNotView()) {
            return;
        }
        // Each attached view receives the same list instance.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AppearanceView) it.next()).showItems(list);
        }
        this.viewCommands.afterApply(listViewCommand);
    }

    public void showBookCover(FragmentScreen item) {
        RouterViewCommand routerViewCommand = new RouterViewCommand(item, 13);
        this.viewCommands.beforeApply(routerViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AppearanceView) it.next()).showBookCover(item);
        }
        this.viewCommands.afterApply(routerViewCommand);
    }

    public void showFeature(AppearanceFeatureType appearanceFeatureType, int i) {
        FeatureDialogCommand featureDialogCommand = new FeatureDialogCommand(appearanceFeatureType, i);
        this.viewCommands.beforeApply(featureDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((AppearanceView) it.next()).showFeature(appearanceFeatureType, i);
        }
        this.viewCommands.afterApply(featureDialogCommand);
    }
}
