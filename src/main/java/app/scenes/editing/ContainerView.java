package app.scenes.editing;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import moxy.MvpView;

/**
 * The scene editor's container screen (EditSceneContainerPresenter's view). Members as the shared
 * view commands call them; the presenter's own calls join when it compiles.
 */
public interface ContainerView extends MvpView {

    void handleCommand();

    void showEmptyState();

    void showBookCover(FragmentScreen item);
}
