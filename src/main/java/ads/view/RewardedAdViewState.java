/*
 * Moxy view state that turns each RewardedAdView call into a command and forwards it to every
 * attached view. Both calls use OneExecutionStateStrategy: beforeApply queues the command and
 * afterApply removes it once the views have run it, so a call made while no view is attached is
 * kept and delivered once to the next view that attaches.
 */
package ads.view;

import app.coroutine.StartCommand;
import app.ui.error.RewardedAdType;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class RewardedAdViewState extends MvpViewState implements RewardedAdView {
    @Override
    public final void showRewardedAd(long duration, RewardedAdType adConfig) {
        ShowRewardedAdCommand command = new ShowRewardedAdCommand(duration, adConfig);
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, leaving the command queued until a view attaches.
        if (this.hasNotView()) {
            return;
        }
        Iterator views = this.views.iterator();
        while (views.hasNext()) {
            final RewardedAdView adView = (RewardedAdView) views.next();
            adView.showRewardedAd(duration, adConfig);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void goToLoginScreen() {
        // No dedicated command class here; the shared StartCommand is told apart by code 5 and the
        // method name as tag.
        StartCommand command = new StartCommand(5, OneExecutionStateStrategy.class, "goToLoginScreen");
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            final RewardedAdView adView = (RewardedAdView) iterator.next();
            adView.goToLoginScreen();
        }
        this.viewCommands.afterApply(command);
    }
}
