package app.scenes.editing;

import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.qualeren.domain.model.Scene;
import com.qualeren.domain.model.SceneTag;

import java.util.List;

import moxy.MvpView;

/**
 * The scene editor's screen (EditScenePresenter's view). Members as the shared view commands call
 * them; the presenter's and the other commands' calls join when they compile.
 */
public interface RelationTypeListView extends MvpView {

    void showProgress();

    void hideProgress();

    void showEmptyState();

    void vibrate();

    void showBookCover(FragmentScreen item);

    void showDeleteSceneDialog(Scene scene);

    void showSceneTagSelectionDialog(List<SceneTag> items, Long groupId);

    void populateData(Scene scene, String text, boolean flag, EditSceneState state);
}
