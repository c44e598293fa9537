/*
 * Contract of the personality screen view. It shows one or all personality feature types, toggles
 * progress and vibrates, and it takes more calls from PresenterView.
 */
package app.personality;

import app.book.support.PresenterView;

import com.qualeren.domain.model.PersonalityFeatureType;

import java.util.List;

public interface PersonalityView extends PresenterView {
    void showPersonalityFeature(PersonalityFeatureType type, int position);

    void showPersonalityFeatures(List<PersonalityFeatureType> list);

    void hideProgress();

    void showProgress();

    void vibrate();
}
