package app.event;

import app.dispatch3.ViewAction;
import app.files.Notification2;
import com.qualeren.app.utils.SummaryTab;

public final class StepsSummaryEvent extends ViewAction {
    public final Notification2 steps;
    public final SummaryTab summary;

    /**
     * The no-arg form defaults to Notification2.STEPS and SummaryTab.SUMMARY_1; the other
     * constructor takes both values explicitly.
     */
    public StepsSummaryEvent() {
        Notification2 steps = Notification2.STEPS;
        SummaryTab summary = SummaryTab.SUMMARY_1;
        this.steps = steps;
        this.summary = summary;
    }

    public StepsSummaryEvent(Notification2 steps, SummaryTab summary) {
        this.steps = steps;
        this.summary = summary;
    }
}
