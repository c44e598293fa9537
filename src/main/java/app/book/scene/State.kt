/*
 * An immutable snapshot of the scenes screen, grouping book header text, paged and ordered scenes,
 * tag filtering and an optional drag; updates need a new instance.
 */
package app.book.scene

import com.qualeren.domain.model.SceneLight as Scene
import com.qualeren.domain.model.SceneTag

data class State(
    val isLoading: Boolean,

    val bookName: String?,
    val subtitle: String,
    val lastSceneOrder: Int,
    val canLoadMore: Boolean,
    val scenes: List<Scene>,

    val sceneTagIdFilter: Long?,
    val sceneTagsList: List<SceneTag>,

    val dragSceneJob: DragSceneJob?,
)
