/*
 * View contract for one relation feature type: displaying it, confirming its deletion at a
 * position, vibration feedback, and progress toggling.
 */
package app.relation.view;

import app.book.support.PresenterView;
import com.qualeren.domain.model.RelationFeatureType;

public interface RelationFeatureView extends PresenterView {
    void vibrate();
    void showRelationType(RelationFeatureType p0);
    void showRelationTypeDeleteDialog(RelationFeatureType p0, int p1);
    void showProgress();
    void hideProgress();
    /** The error handlers' name for hideProgress (RelationTypeErrorSuspend). */
    default void hideLoading() { hideProgress(); }
}
