package app.world.view;

import com.qualeren.domain.model.RemoteFile;
import com.qualeren.domain.model.world.WorldFeature;
import com.qualeren.domain.model.world.WorldFeatureSectionElement;

import permissions.PermissionsView;
import app.book.support.PresenterView;
import app.book.ui.BookView;

/**
 * View contract for the world feature screen. WorldFeatureViewState implements every method to
 * queue the call for Moxy before forwarding it.
 */
public interface WorldFeatureView extends PresenterView, PermissionsView, BookView {

    void showFeature(WorldFeature worldFeature);

    void setFeatureSelected(WorldFeature worldFeature, boolean isSelected);

    void showElementRemoved(WorldFeatureSectionElement worldFeatureSectionElement);

    /**
     * The position is passed through unchanged to the dialog.
     */
    void showEditElementInListDialog(WorldFeatureSectionElement worldFeatureSectionElement, int currentPosition);

    void showProgress();

    void showElement(WorldFeatureSectionElement worldFeatureSectionElement);

    void vibrate();

    void setProgressVisible(boolean isVisible);

    void stopRefreshing();

    void showDialogNeedSubscribe();

    void showFile(RemoteFile remoteFile);

    void showTitle(String str);

    void showFeatureUpdate(WorldFeature worldFeature);

    void showElementUpdated(WorldFeatureSectionElement worldFeatureSectionElement);

    /**
     * Interface fields are implicitly static and final. This gives Java callers the companion
     * singleton as WorldFeatureView.Companion.
     */
    public static final WorldFeatureViewCompanion Companion = WorldFeatureViewCompanion.instance;
}
