/*
 * Contract for the world feature dialog screen. It adds progress, vibration and feature display to
 * the inherited presenter and book views, and WorldFeatureDialogViewState implements it so that
 * each call is queued.
 */
package app.world.view;

import com.qualeren.domain.model.world.WorldFeature;

import app.book.support.PresenterView;
import app.book.ui.BookView;

public interface WorldFeatureDialogView extends PresenterView, BookView {
    public static final WorldFeatureDialogViewCompanion Companion = WorldFeatureDialogViewCompanion.instance;

    void hideProgress();

    void showProgress();

    void showWorldFeature(WorldFeature worldFeature);

    void vibrate();
}
