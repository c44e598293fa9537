package app.scenes.editing;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import com.qualeren.domain.model.Scene;

import java.util.List;

import moxy.MvpView;

/**
 * The scene editor's container screen (EditSceneContainerPresenter's view). Members as the shared
 * view commands call them; the presenter's own calls join when it compiles.
 */
public interface ContainerView extends MvpView {

    void hideRefresh();

    void showEmptyState();

    void showBookCover(FragmentScreen item);

    void showScenes(List<Scene> scenes, String searchQuery, long selectedSceneId, boolean animate);
}
