/*
 * Replays a book group onto a Moxy view. kind selects both the command tag and the view interface
 * that receives the group. AddToEndSingleStrategy keeps only the latest command with that tag.
 */
package app.coroutine;

import com.qualeren.domain.model.BookGroup;

import library.groups.ManageGroupsView;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * A view command carrying a book group; kind 0 is BookLibraryView.showBookGroup, any other kind
 * ManageGroupsView.showGroup.
 */
public final class ShowBookGroupCommand extends ViewCommand {
    public final BookGroup group;
    public final int kind;

    public ShowBookGroupCommand(BookGroup group, int kind) {
        super(kind == 0 ? "showBookGroup" : "showGroup", AddToEndSingleStrategy.class);
        this.group = group;
        this.kind = kind;
    }

    @Override
    public void apply(MvpView view) {
        // The view is cast by kind, so applying a kind 0 command to a view that is not a
        // BookLibraryView throws ClassCastException. The same holds for other kinds and
        // ManageGroupsView.
        if (kind == 0) {
            ((BookLibraryView) view).showBookGroup(group);
        } else {
            ((ManageGroupsView) view).showGroup(group);
        }
    }
}
