/*
 * An event carrying one page of scenes and whether it is the first page.
 */
package app.book.scene

import com.qualeren.domain.model.SceneLight as Scene

data class PageLoaded(
    val page: List<Scene>,
    val isFirst: Boolean
) : BookEvent
