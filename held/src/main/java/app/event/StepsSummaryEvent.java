package app.event;

import app.dispatch3.ViewAction;
import app.files.Notification2;
import app.files.SummaryType;

public final class StepsSummaryEvent extends ViewAction {
    public final Notification2 steps;
    public final SummaryType summary;

    /**
     * The no-arg form defaults to Notification2.STEPS and SummaryType.SUMMARY_1; the other
     * constructor takes both values explicitly.
     */
    public StepsSummaryEvent() {
        Notification2 steps = Notification2.STEPS;
        SummaryType summary = SummaryType.SUMMARY_1;
        this.steps = steps;
        this.summary = summary;
    }

    public StepsSummaryEvent(Notification2 steps, SummaryType summary) {
        this.steps = steps;
        this.summary = summary;
    }
}
