package app.book.ui;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;

import app.view.state.TextCommand;

/**
 * Records each showMessage command before delivery; views attached later receive it according to
 * that command's strategy.
 */
public final class BookViewState extends MvpViewState<BookView> implements BookView {
    @Override // app.book.ui.BookView
    public final void showMessage(String title) {
        TextCommand command = new TextCommand(title, 22);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            BookView next = (BookView)iterator.next();
            next.showMessage(title);
        }
        viewCommands.afterApply(command);
    }
}
