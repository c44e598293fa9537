/*
 * Moxy command that replays showRewardedAd on a view with the stored duration and ad type.
 */
package ads.view;

import app.ui.error.RewardedAdType;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ShowRewardedAdCommand extends ViewCommand {
    public final RewardedAdType adConfig;
    public final long duration;

    @Override
    public final void apply(MvpView view) {
        ((RewardedAdView) view).showRewardedAd(this.duration, this.adConfig);
    }

    public ShowRewardedAdCommand(long duration, RewardedAdType adConfig) {
        // Under OneExecutionStateStrategy the command is delivered once and then dropped from the
        // queue.
        super("showRewardedAd", OneExecutionStateStrategy.class);
        this.duration = duration;
        this.adConfig = adConfig;
    }
}
