/*
 * Contract for the world list screen: filling and appending to the list, progress and refresh,
 * navigation to a feature, and the creation and deletion dialogs. Its Companion field points at
 * the WorldFeatureViewCompanion instance.
 */
package app.world.view;

import com.qualeren.domain.model.world.WorldFeature;

import java.util.List;

import app.book.support.PresenterView;
import app.book.ui.BookView;
import permissions.PermissionsView;

/**
 * Adds these screen methods to the inherited views. WorldViewState routes each of them
 * through a queued command.
 */
public interface WorldView extends PresenterView, PermissionsView, BookView {
    public static final WorldFeatureViewCompanion Companion = WorldFeatureViewCompanion.instance;

    void addElementsToList(List<WorldFeature> list);

    void hideProgress();
    /**
     * WorldViewState forwards this call directly to the attached views, without going through the
     * queue.
     */
    void hideRefresh();

    void navigateToWorldFeature(WorldFeature worldFeature, long j, String str, String str2);

    void populateData(List<WorldFeature> list);

    void showDialogNeedSubscribe();

    void showProgress();

    void showWorldFeatureCreationDialog();

    void showWorldFeatureDeletionDialog(WorldFeature worldFeature);

    void vibrate();
}
