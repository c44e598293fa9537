/*
 * Moxy command that replays a Book onto one of three view types by kind. Kind 0 populates a
 * StepsView, kind 1 opens its deletion dialog, kind 2 shows the book on a BookLibraryView, and
 * kind 3 or any other kind shows it on an EditBookView.
 */
package app.view.state;

import com.qualeren.domain.model.Book;

import app.coroutine.BookLibraryView;
import app.presentation.EditBookView;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class BookCommand extends ViewCommand {
    public final Book book2;
    public final int kind;


    public BookCommand(Book book, int kind) {
        // Example: kind 0 or 5 is tagged populateData and kept with AddToEndSingleStrategy; kind
        // 1, 2 or 3 is tagged showBookDeletionProcessDialog and runs once.
        super(kind < 1 || kind > 3 ? "populateData" : "showBookDeletionProcessDialog", kind < 1 || kind > 3 ? AddToEndSingleStrategy.class : OneExecutionStateStrategy.class);
        this.kind = kind;
        this.book2 = book;
    }

    @Override
    public final void apply(MvpView view) {
        switch (kind) {
            case 0:
                ((StepsView) view).populateData(book2);
                return;
            case 1:
                ((StepsView) view).showBookDeletionProcessDialog(book2);
                return;
            case 2:
                ((BookLibraryView) view).showBook(book2);
                return;
            default:
                ((EditBookView) view).showBook(book2);
                return;
        }
    }
}
