package app.event;

import app.dispatch3.ViewAction;
import app.files.BookTab;
import com.qualeren.app.utils.SummaryTab;

public final class StepsSummaryEvent extends ViewAction {
    public final BookTab steps;
    public final SummaryTab summary;

    /**
     * The no-arg form defaults to BookTab.STEPS and SummaryTab.SUMMARY_1; the other
     * constructor takes both values explicitly.
     */
    public StepsSummaryEvent() {
        BookTab steps = BookTab.STEPS;
        SummaryTab summary = SummaryTab.SUMMARY_1;
        this.steps = steps;
        this.summary = summary;
    }

    public StepsSummaryEvent(BookTab steps, SummaryTab summary) {
        this.steps = steps;
        this.summary = summary;
    }
}
