package app.splash2;

import app.book.support.PresenterView;

public interface SplashView extends PresenterView {

    SplashViewCompanion Companion = SplashViewCompanion.INSTANCE;

    /**
     * The delay is passed through unchanged from the presenter's delayMillis.
     */
    void navigateAfterDelay(long j);

    void showData();
}
