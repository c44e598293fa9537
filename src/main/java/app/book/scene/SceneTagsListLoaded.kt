/*
 * A BookEvent carrying a freshly loaded list of SceneTag values.
 */
package app.book.scene

import com.qualeren.domain.model.SceneTag

data class SceneTagsListLoaded(
    val sceneTags: List<SceneTag>
) : BookEvent
