/*
 * Carries one WorldFeatureSectionElement to a WorldFeatureView. WorldFeatureViewState builds kind
 * 0 for showElement, 1 for showElementUpdated and 2 for showElementRemoved.
 */
package app.world.view;

import com.qualeren.domain.model.world.WorldFeatureSectionElement;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class WorldFeatureSectionElementCommand extends ViewCommand {
    /**
     * Every kind runs once. kind picks both the command name and the view method, and every kind
     * casts to WorldFeatureView.
     */
    public final int kind;
    public WorldFeatureSectionElementCommand(WorldFeatureSectionElement worldFeatureSectionElement, int i) {
        // The tag depends on kind: 1 gives "showDeleteWorldFeatureSectionElementDialog", 2 gives
        // "tryAddItemImage", and any other value, such as 0, gives "addElementToListDialog".
        super(i == 1 ? "showDeleteWorldFeatureSectionElementDialog" : i != 2 ? "addElementToListDialog" : "tryAddItemImage", OneExecutionStateStrategy.class);
        this.kind = i;
        element = worldFeatureSectionElement;
    }

    /**
     * Passed unchanged to whichever of the three view methods apply picks.
     */
    public final WorldFeatureSectionElement element;

    @Override
    public final void apply(MvpView mvpView) {
        int i = this.kind;
        switch (i) {
            case 0:
                ((WorldFeatureView) mvpView).showElement(element);
                return;
            case 1:
                ((WorldFeatureView) mvpView).showElementUpdated(element);
                return;
            // Reached by kind 2 and by any kind other than 0 and 1.
            default:
                ((WorldFeatureView) mvpView).showElementRemoved(element);
                return;
        }
    }
}
