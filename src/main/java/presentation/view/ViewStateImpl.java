/*
 * Moxy view state that records the showBookCover command and replays it to every attached
 * CommandView.
 */
package presentation.view;

import app.coroutines.RouterCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;

public final class ViewStateImpl extends MvpViewState implements CommandView {
    @Override
    public final void showBookCover(FragmentScreen book) {
        // The command is built and handed to beforeApply before the view check, so it is recorded
        // even when no view is attached.
        RouterCommand rc = new RouterCommand(book, 12);
        viewCommands.beforeApply(rc);
        // With no views attached, the method returns here and afterApply is not called.
        if (hasNotView()) return;
        for (Iterator it = views.iterator(); it.hasNext(); ) {
            CommandView view = (CommandView) it.next();
            view.showBookCover(book);
        }
        viewCommands.afterApply(rc);
    }
}
