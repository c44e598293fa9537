/*
 * Renders one lazy-list row: casts its four arguments to a scope, an index, a composer and flags,
 * then either passes the SceneLight at that index, with a click handler, to renderDraggableItem,
 * or skips the body.
 */
package app.scenes

import app.callback.AdapterItemClickHandler
import com.qualeren.domain.model.SceneLight
import kotlin.jvm.internal.Lambda

internal class LazySceneItemContent(
    private val getContact: List<*>,
    private val originalMatrix: SwipeAnchorState,
    private val item: InstanceKeeperBinder
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
val itemScope = p1 as androidx.compose.foundation.lazy.a_2
val originalId = (p2 as Number).toInt()
var composer = p3 as k0.n_2
val changed = (p4 as Number).toInt()
var dirty = changed
// Compose change flags for the item scope and the index.
if ((changed and 0b1110) == 0) {
            dirty = dirty or if (composer.f(itemScope)) 0b0100 else 0b0010
        }
        if ((changed and 0b1110000) == 0) {
            dirty = dirty or if (composer.d(originalId)) 0b100000 else 0b010000
        }
        // Skipping needs masked dirty to equal 0b10010010 and composer.z() to return true; with
        // changed 0 nothing above sets bit 7, so the row always renders.
        if ((dirty and 0b1011011011) != 0b10010010 || !composer.z()) {
            val lightItem = getContact[originalId] as SceneLight
            composer.R(975698100)
            val movedId = s0.g_2.b(composer, -2035483719, AdapterItemClickHandler(4, lightItem, item))
            // Index flag bits 4–6 move into bits 7–9, for example dirty 20 gives 128 or 4 or
            // 27648, which is 27780.
            renderDraggableItem(itemScope, originalMatrix, originalId, movedId, composer, ((dirty shl 3) and 896) or (dirty and 14) or 27648)
            composer.r(false)
        } else {
            composer.M()
        }
        return Unit
    }
}
