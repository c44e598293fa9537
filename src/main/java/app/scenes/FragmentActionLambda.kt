package app.scenes

import androidx.lifecycle.lifecycleScope
import app.screens.ScreenFactory
import app.sync.SceneSyncManager
import com.github.terrakok.cicerone.Router
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

/**
 * The scenes screen's actions: kind 1 opens the scene of the given id in the scene editor (with the
 * book name), any other kind leaves the screen.
 */
class FragmentActionLambda(private val fragment: SceneFragment, private val kind: Int) : SceneCallbacks {

    override fun invoke(first: Any?, second: Any?): Any? {
        val router = fragment.sceneDependency.value as Router
        when (kind) {
            1 -> fragment.lifecycleScope.launch {
                // A scene that is gone opens nothing.
                val scene = fragment.getKoin().get<SceneSyncManager>().getScene(first as Long) ?: return@launch
                router.navigateTo(ScreenFactory.create(EditSceneFragment::class, "SCENE" to scene, "BOOK_NAME" to second as String?))
            }
            else -> router.exit()
        }
        return Unit
    }
}
