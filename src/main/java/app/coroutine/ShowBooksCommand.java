/*
 * Carries the arguments of one showBooks call so Moxy can replay them to views that attach later.
 * These are the books, the groups, the library appearance type and the search query.
 */
package app.coroutine;

import com.qualeren.domain.model.enums.LibraryAppearanceType;

import java.util.List;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * BookLibraryViewState's showBooks call; only the latest list is kept for views attached later.
 */
public final class ShowBooksCommand extends ViewCommand<BookLibraryView> {
    public final List books;
    public final List groups;
    public final LibraryAppearanceType appearanceType;
    public final String query;

    public ShowBooksCommand(List books, List groups, LibraryAppearanceType appearanceType, String query) {
        // AddToEndSingleStrategy matches on the showBooks tag to drop the earlier queued command.
        super("showBooks", AddToEndSingleStrategy.class);
        this.books = books;
        this.groups = groups;
        this.appearanceType = appearanceType;
        this.query = query;
    }

    @Override
    public void apply(BookLibraryView view) {
        // The stored references are passed on as they are; the command keeps no copy of its own.
        view.showBooks(books, groups, appearanceType, query);
    }
}
