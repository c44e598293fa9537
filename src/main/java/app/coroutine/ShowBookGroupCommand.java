package app.coroutine;

import com.qualeren.domain.model.BookGroup;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * A view command carrying a book group; kind 0 (the only one sent) is BookLibraryView.showBookGroup.
 */
public final class ShowBookGroupCommand extends ViewCommand {
    public final BookGroup group;
    public final int kind;

    public ShowBookGroupCommand(BookGroup group, int kind) {
        super("showBookGroup", AddToEndSingleStrategy.class);
        this.group = group;
        this.kind = kind;
    }

    @Override
    public void apply(MvpView view) {
        ((BookLibraryView) view).showBookGroup(group);
    }
}
