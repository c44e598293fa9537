/*
 * Moxy view state for MultiView. It queues two navigation calls, showBook and showBookCover, and
 * forwards them to every attached view. Each is wrapped in a RouterViewCommand with its own int, 9
 * or 10. With no view attached it returns after beforeApply, so the command stays with its
 * strategy.
 */
package app.emailconfirm;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;

import app.commands.RouterViewCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class MultiViewState extends MvpViewState implements MultiView {

    @Override
    public final void showBook(FragmentScreen itemData) {
        RouterViewCommand command = new RouterViewCommand(itemData, 9);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext();) {
            MultiView view = (MultiView) iterator.next();
            view.showBook(itemData);
        }
        // Reached only when a view is attached and every view has received the call.
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showBookCover(FragmentScreen position) {
        RouterViewCommand command = new RouterViewCommand(position, 10);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext();) {
            MultiView view = (MultiView) iterator.next();
            view.showBookCover(position);
        }
        this.viewCommands.afterApply(command);
    }
}
