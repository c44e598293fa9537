/*
 * Runs one of three scene actions chosen by id: 0 posts the scene's id with the current book name,
 * 1 deletes the scene, and any other id requests its flow item by order and then posts a
 * ScrollEvent.
 */
package app.scenes

import app.book.scene.State
import app.event.ScrollEvent
import com.qualeren.domain.model.SceneLight

internal class SceneActionLambda(
    private val getContact: InstanceKeeperBinder,
    private val messageId: SceneLight,
    private val id: Int
) : () -> Unit {
    override operator fun invoke() {
val component = getContact
val replyId = messageId
when (id) {
            0 -> {
                // Throws ClassCastException if the store state is not a State.
                component.onPostClick.invoke(replyId.id, (component.sceneModel.store.state as State).bookName)
            }
            1 -> {
                component.onDeleteClick.invoke(replyId)
            }
            else -> {
                val scrollToScene = replyId
                component.onGetFlowItem.invoke(component.retainKey, (component.sceneModel.store.state as State).bookName, scrollToScene.order)
                component.getDispatcher().post2(ScrollEvent)
            }
        }
    }
}
