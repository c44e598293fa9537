package scenelist

import app.scenes.InstanceKeeperBinder
import com.qualeren.domain.model.SceneLight

/**
 * One of a scene row's three actions (AdapterItemClickHandler kind 4, SceneItem's callbacks):
 * [index] 0 opens [light], 1 deletes it, 2 creates a scene after it.
 */
class SceneLightCallback(
    private val component: InstanceKeeperBinder,
    private val light: SceneLight,
    private val index: Int,
) : () -> Unit {
    override fun invoke() = when (index) {
        0 -> component.onSceneClick(light)
        1 -> component.onDeleteScene(light)
        else -> component.onCreateScene(light.order)
    }
}
