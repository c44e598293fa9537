/*
 * Reacts to the outcomes of a rewarded-ad flow through the activity held by the binding. A network
 * error posts a ResetEvent and a missed ad a RefreshEvent on the event bus, each followed by a
 * message string. retry asks RewardedAdList to show the ad again, and showDetails posts a
 * TimeEvent carrying the pending reward id.
 */
package app.ui.error;

import com.qualeren.app.R;
import com.qualeren.app.global.presentation.BasePresenter;
import com.qualeren.app.ui.AppActivity;

import app.activity.ActivityBinding;
import app.event.RefreshEvent;
import app.event.ResetEvent;
import app.event.TimeEvent;
import ads.rewarded.RewardedAdList;

public final class AdFlowPresenter {

    public final ActivityBinding view;
    public final RewardedAdList router;
    public final RewardedAdType presenterHandler;
    public final int attempt;

    public AdFlowPresenter(
            ActivityBinding view,
            RewardedAdList router,
            RewardedAdType presenterHandler,
            int attempt
    ) {
        this.view = view;
        this.router = router;
        this.presenterHandler = presenterHandler;
        this.attempt = attempt;
    }

    public final void showNetworkError() {
        final AppActivity view = this.view.activity;
        view.getPresenter().getEventBus().post(new ResetEvent());
        view.getSubscriptionRepository().showMessageRes(R.string.network_error);
    }

    public final void showAdNotWatched() {
        AppActivity activity = this.view.activity;
        activity.getPresenter().getEventBus().post(new RefreshEvent());
        activity.getSubscriptionRepository().showMessageRes(R.string.ad_not_watched);
    }

    public final void retry() {
        // The stored attempt stays unchanged; the next number is passed on, so an instance built
        // with attempt 2 retries with 3.
        router.showRewarded(this.presenterHandler, this.view, this.attempt + 1);
    }

    public final void showDetails() {
        AppActivity view = this.view.activity;
        BasePresenter<?> pt = view.getPresenter();
        long id = view.getPendingRewardId();
        pt.getEventBus().post(new TimeEvent(id));
    }
}
