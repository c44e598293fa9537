/*
 * Wraps one WorldFeature in a Moxy command whose tag, replay strategy and target view method all
 * follow from kind. WorldFeatureDialogViewState builds kind 0, WorldFeatureViewState builds kinds
 * 1 and 2, and WorldViewState builds kind 3.
 */
package app.world.view;

import com.qualeren.domain.model.world.WorldFeature;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class WorldFeatureDialogCommand extends ViewCommand {
    public final int kind;
    public WorldFeatureDialogCommand(WorldFeature worldFeature, int i) {
        // Kind picks both tag and strategy. Kind 1 gives "showEnterTitleDialog", and kinds 2 and 3
        // give "showWorldFeatureDeletionDialog"; all three run once. Any other kind, such as 0,
        // gives "populateData" and is kept for replay by AddToEndSingleStrategy.
        super(i == 1 ? "showEnterTitleDialog" : (i == 2 || i == 3) ? "showWorldFeatureDeletionDialog" : "populateData", (i == 1 || i == 2 || i == 3) ? OneExecutionStateStrategy.class : AddToEndSingleStrategy.class);
        this.kind = i;
        feature = worldFeature;
    }

    public final WorldFeature feature;

    @Override
    public final void apply(MvpView mvpView) {
        // Kind 0 needs a WorldFeatureDialogView, 1 and 2 need a WorldFeatureView, and anything
        // else needs a WorldView.
        switch (this.kind) {
            case 0:
                ((WorldFeatureDialogView) mvpView).showWorldFeature(feature);
                return;
            case 1:
                ((WorldFeatureView) mvpView).showFeature(feature);
                return;
            case 2:
                ((WorldFeatureView) mvpView).showFeatureUpdate(feature);
                return;
            default:
                ((WorldView) mvpView).showWorldFeatureDeletionDialog(feature);
                return;
        }
    }
}
