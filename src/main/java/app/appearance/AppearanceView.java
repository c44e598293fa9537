/*
 * View contract for the appearance screen: show or hide progress, list feature types, open one
 * feature with an int, and vibrate.
 */
package app.appearance;

import app.book.support.PresenterView;

import com.qualeren.domain.model.AppearanceFeatureType;

import java.util.List;

public interface AppearanceView extends PresenterView {
    void hideProgress();

    void showFeature(AppearanceFeatureType appearanceFeatureType, int i);

    void showItems(List<AppearanceFeatureType> list);

    void showProgress();

    void vibrate();
}
