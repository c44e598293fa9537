/*
 * One ViewCommand class serving three views, chosen by type. Type 1 replays populateData as
 * showItems on a NavigationView with AddToEndSingleStrategy. Type 2 replays
 * showSceneTagSelectionDialog on a RelationTypeListView, and type 0 replays showBookGroupSelection
 * on an EditBookView, both one-shot.
 */
package app.presentation;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.notetags.NavigationView;
import app.scenes.editing.RelationTypeListView;

public final class ShowBookDialogCommand extends ViewCommand {
    public final int type;
    public final List items;
    public final Long groupId;

    public ShowBookDialogCommand(List items, Long groupId, int type) {
        super((type == 1) ? "populateData" :
                (type == 2) ? "showSceneTagSelectionDialog" :
                "showBookGroupSelection",
                (type == 1) ? AddToEndSingleStrategy.class :
                        OneExecutionStateStrategy.class);
        this.type = type;
        this.items = items;
        this.groupId = groupId;
    }

    @Override
    public final void apply(MvpView view) {
        // Each branch casts the queued view, which throws ClassCastException when the view is not
        // of the matching type, so type must agree with the view the command was queued for.
        switch (type) {
            case 0: ((EditBookView) view).showBookGroupSelection(items, groupId);
                break;
            case 1: ((NavigationView) view).showItems(items, groupId);
                break;
            default: ((RelationTypeListView) view).showSceneTagSelectionDialog(items, groupId);
        }
    }
}
