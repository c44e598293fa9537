/*
 * View contract for a list of relation feature types: progress and vibration feedback, showing the
 * whole list, and confirming deletion of the entry at a position.
 */
package app.relation.view;

import com.qualeren.domain.model.RelationFeatureType;

import java.util.List;

import app.book.support.PresenterView;

public interface RelationFeatureListView extends PresenterView {
    void vibrate();
    void showProgress();
    void hideProgress();
    void showRelationTypes(List<RelationFeatureType> p0);
    void showRelationTypeDeleteDialog(RelationFeatureType p0, int p1);
}
