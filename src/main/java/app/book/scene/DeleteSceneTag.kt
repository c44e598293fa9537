package app.book.scene

import app.event.SceneTagAddedEvent
import app.sync.SceneSyncManager
import com.qualeren.app.presentation.book.scenes.tags.SceneTagsPresenter
import com.qualeren.domain.model.SceneTag
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

/**
 * The tag list's delete (the confirmed dialog, ClickHandler 18): the tag is marked deleted for the
 * sync to remove, and SceneTagAddedEvent (a tag gone, as the scene editors read it) makes the list reload. [completion] and [index] are the
 * compiled lambda's; only index 0 exists.
 */
class DeleteSceneTag(
    val presenter: SceneTagsPresenter,
    val tag: SceneTag,
    val completion: Continuation<Any?>?,
    val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            tag.isDeleted = true
            tag.needToUpload = true
            presenter.get<SceneSyncManager>().updateSceneTag(tag)
            presenter.eventBus.post(SceneTagAddedEvent(tag))
        } catch (e: Exception) {
            presenter.handleError(e)
        }
    }
}
