/*
 * Moxy view state for CodeEnterMessageView that records each navigation call as a RouterCommand
 * and forwards it to every attached view. Each method calls beforeApply and returns early when no
 * view is attached. Otherwise it calls the same method on each view and then calls afterApply.
 */
package app.codeentry;

import app.coroutines.RouterCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;

public final class CodeEnterMessageViewState extends MvpViewState<CodeEnterMessageView> implements CodeEnterMessageView {

    @Override
    public final void showBook(FragmentScreen item) {
        RouterCommand routerCommand = new RouterCommand(item, 22);
        this.viewCommands.beforeApply(routerCommand);
        if (hasNotView()) {
            // Returning here skips afterApply, so the recorded command waits in viewCommands for
            // the next view that attaches.
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CodeEnterMessageView) it.next()).showBook(item);
        }
        this.viewCommands.afterApply(routerCommand);
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        RouterCommand routerCommand = new RouterCommand(item, 23);
        this.viewCommands.beforeApply(routerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CodeEnterMessageView) it.next()).showBookCover(item);
        }
        this.viewCommands.afterApply(routerCommand);
    }
}
