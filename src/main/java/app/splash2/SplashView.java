/*
 * View contract adding delayed navigation and data display to PresenterView.
 */
package app.splash2;

import app.book.support.PresenterView;

public interface SplashView extends PresenterView {


    void navigateAfterDelay(long j);

    void showData();
}
