/*
 * Contract for a screen that shows a scene tag and shows or hides progress.
 */
package app.coroutines;

import com.qualeren.domain.model.SceneTag;

import app.book.support.PresenterView;

public interface MainView extends PresenterView {
    void populateSceneTag(SceneTag sceneTag);

    void showProgress();

    void hideProgress();
}
