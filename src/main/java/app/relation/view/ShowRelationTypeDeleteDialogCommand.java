/*
 * Replays the delete-confirmation dialog for a relation type at a list position: kind 0 on a
 * RelationFeatureView, any other kind on a RelationFeatureListView.
 */
package app.relation.view;

import com.qualeren.domain.model.RelationFeatureType;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ShowRelationTypeDeleteDialogCommand extends ViewCommand {
    public final int kind;
    public final int position;
    public final RelationFeatureType relationType;

    @Override
    public void apply(MvpView view) {
        switch (kind) {
            case 0:
                ((RelationFeatureView) view).showRelationTypeDeleteDialog(relationType, position);
                break;
            default:
                ((RelationFeatureListView) view).showRelationTypeDeleteDialog(relationType, position);
                break;
        }
    }

    public ShowRelationTypeDeleteDialogCommand(RelationFeatureType relationType, int position, int kind) {
        // Uses one fixed tag and OneExecutionStateStrategy. A dialog requested while no view is
        // attached shows once when a view attaches and is not replayed afterwards.
        super("showRelationTypeDeleteDialog", OneExecutionStateStrategy.class);
        this.kind = kind;
        this.relationType = relationType;
        this.position = position;
    }
}
