/*
 * Moxy command that replays a BookStepType onto a BookStepView. Kind 0 fills the screen and any
 * other kind updates the toolbar; both keep only the latest command per tag.
 */
package app.view.state;

import com.qualeren.domain.model.enums.BookStepType;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class BookStepCommand extends ViewCommand {
    public final BookStepType stepType;
    public final int kind;

    @Override
    public final void apply(MvpView view) {
        switch (kind) {
            case 0:
                ((BookStepView) view).populateData(stepType);
                return;
            default:
                ((BookStepView) view).updateToolbar(stepType);
                return;
        }
    }

    public BookStepCommand(BookStepType stepType, int kind) {
        // Only kind 1 is tagged updateToolbar; every other kind is tagged populateData.
        super(kind != 1 ? "populateData" : "updateToolbar", AddToEndSingleStrategy.class);
        this.kind = kind;
        this.stepType = stepType;
    }
}
