/*
 * View contract for the profile screen: show and hide progress and go back, on top of
 * PresenterView.
 */
package app.settings.profile;

import app.book.support.PresenterView;

public interface ProfileView extends PresenterView {

    ProfileViewCompanion Companion = ProfileViewCompanion.INSTANCE;

    void showProgress();

    void hideProgress();

    void goBack();
}
