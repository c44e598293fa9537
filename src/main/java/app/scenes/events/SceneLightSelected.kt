package app.scenes.events

import com.qualeren.domain.model.SceneLight

/**
 * The scene the user confirmed to delete from the scenes list.
 */
data class SceneLightSelected(val light: SceneLight)
