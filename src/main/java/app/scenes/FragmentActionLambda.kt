package app.scenes

import app.screens.ScreenFactory
import com.github.terrakok.cicerone.Router
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneContainerFragment

/**
 * The scenes screen's actions: kind 1 opens the scene of the given id in the scene editor's pager
 * (the book's scenes under the list's tag filter, with the book name; the held first-commit
 * ScenesPresenter.openSceneEditor's arguments), any other kind leaves the screen.
 */
class FragmentActionLambda(private val fragment: SceneFragment, private val kind: Int) : SceneCallbacks {

    override fun invoke(first: Any?, second: Any?): Any? {
        val router = fragment.sceneDependency.value as Router
        when (kind) {
            1 -> router.navigateTo(ScreenFactory.create(EditSceneContainerFragment::class,
                "BOOK_ID" to fragment.requireArguments().getLong(SceneFragment.BOOK_ID),
                // The list's "No label" filter (-1) has no form in the pager's SCENE_TAG: it opens unfiltered.
                "SCENE_TAG" to fragment.scenesComponent.state.value.sceneTagIdFilter?.takeIf { it != -1L },
                "BOOK_NAME" to second as String?, "SELECTED_SCENE_ID" to first as Long))
            else -> router.exit()
        }
        return Unit
    }
}
