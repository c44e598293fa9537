/*
 * Command that replays a title, subtitle and message to a confirmation view under the tag
 * "populateData". The variant chooses only the target in apply: 0 calls MainView.showConfirm and
 * any other value ErrorView.showConfirm, so the variant has to match the view state that queues
 * it.
 */
package app.view.main;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import app.crop.ErrorView;

public final class PopulateDataCommand extends ViewCommand {

    public final int variant;
    public final String title;
    public final String subtitle;
    public final String message;

    public PopulateDataCommand(String title, String subtitle, String message, int variant) {
        // AddToEndSingleStrategy keeps only the newest such command queued, so a second
        // confirmation replaces the first before replay.
        super("populateData", AddToEndSingleStrategy.class);
        this.variant = variant;

        switch (variant) {
            case 1:
                this.title = title;
                this.subtitle = subtitle;
                this.message = message;
                break;
            default:
                this.title = title;
                this.subtitle = subtitle;
                this.message = message;
                break;
        }
    }

    @Override
    public final void apply(MvpView mvpView) {
        switch (variant) {
            case 0:
                ((MainView) mvpView).showConfirm(title, subtitle, message);
                break;
            default:
                ((ErrorView) mvpView).showConfirm(title, subtitle, message);
                break;
        }
    }
}
