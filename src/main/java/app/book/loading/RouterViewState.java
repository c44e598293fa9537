/*
 * Moxy view state that passes each router call on to every attached RouterView. Each method wraps
 * its arguments in a command and hands it to viewCommands.beforeApply. It returns early when no
 * view is attached. Otherwise it calls the same method on each view in turn and then calls
 * afterApply with the same command.
 */
package app.book.loading;

import app.coroutine.StartCommand;
import app.coroutines.RouterCommand;
import app.coroutines.ShowDataCommand;
import app.files.BookTab;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class RouterViewState extends MvpViewState implements RouterView {
    @Override
    public void showBook(FragmentScreen book) {
        RouterCommand command;
        command = new RouterCommand(book, 28);
        // beforeApply must come before the hasNotView check, so the command reaches viewCommands
        // even when no view is attached; afterApply is skipped on that early return.
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            RouterView view = (RouterView)iterator.next();
            view.showBook(book);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBookCover(FragmentScreen screen) {
        RouterCommand command = new RouterCommand(screen, 29);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            RouterView view = (RouterView)iterator.next();
            view.showBookCover(screen);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        StartCommand command;
        // Unlike the other three methods, this one gives the command name routerExit and
        // OneExecutionStateStrategy directly, with 24 as the command number.
        command = new StartCommand(24, OneExecutionStateStrategy.class, "routerExit");
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            RouterView view = (RouterView)iterator.next();
            view.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(BookTab errorMessage) {
        ShowDataCommand command;
        // The BookTab parameter named errorMessage is passed unchanged both to the command and to
        // each view.
        command = new ShowDataCommand(errorMessage);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            RouterView view = (RouterView)iterator.next();
            view.showDialog(errorMessage);
        }
        viewCommands.afterApply(command);
    }

}
