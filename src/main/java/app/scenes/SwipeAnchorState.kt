/*
 * Holds drag-to-reorder state for a lazy list: the selected index, the running drag offset, the
 * grabbed row, and the row gliding back after release. onDrag adds each step to the offset and,
 * when the grabbed row overlaps another visible row, calls onSwap and moves the selection there.
 * reset animates the released row back in a coroutine on the given scope and clears the drag
 * fields at once.
 */
package app.scenes

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListItemInfo as w_2
import androidx.compose.foundation.lazy.LazyListState as c0_2
import androidx.compose.runtime.MutableFloatState as v0_2
import androidx.compose.runtime.MutableIntState as w0_2
import androidx.compose.runtime.MutableState as z0_2
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import app.listeners.ActionCallback
import kotlinx.coroutines.CoroutineScope as e_2
import kotlinx.coroutines.launch

class SwipeAnchorState(
    val state: c0_2,
    val scope: e_2,
    val onSwap: (Int, Int) -> Unit,
) {
    val offset: v0_2 = mutableFloatStateOf(0f) // vertical scroll delta while holding
    /**
     * reset sets it back to 0; draggingItemInitialOffset reads it as a float.
     */
    val anchorIndex: w0_2 = mutableIntStateOf(0)
    val snapIndex: z0_2<Int?> = mutableStateOf(null)
    val offsetAnimatable: Animatable<Float, AnimationVector1D> = Animatable(0f)
    val nearestItem: z0_2<w_2?> = mutableStateOf(null)
    val selectedIndex: z0_2<Int?> = mutableStateOf(null)

    fun currentSelectedIndex(): Int? {
        return selectedIndex.value
    }

    fun reset() {
        currentSelectedIndex()?.let { idx ->
            snapIndex.value = idx
            // The released row glides back from where it was dropped.
            val dropOffset = (nearestItem.value?.offset ?: 0) + offset.floatValue - (state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == idx }?.offset ?: 0)
            // Example: grabbed row at 200 with offset 60 and the dropped index's slot now at 300
            // gives -40, so the row snaps to -40 and animates to 0, with snapIndex kept until
            // then.
            scope.launch {
                offsetAnimatable.snapTo(dropOffset)
                offsetAnimatable.animateTo(0f)
                snapIndex.value = null
            }
        }
        // These clear at once, before the launched animation finishes.
        anchorIndex.intValue = 0
        offset.floatValue = 0f
        selectedIndex.value = null
        nearestItem.value = null
    }

    // The names the scenes list reads this state under.
    val lazyListState: c0_2 get() = state
    val draggingItemIndex: Int? get() = selectedIndex.value
    val draggingItemInitialOffset: Float get() = anchorIndex.intValue.toFloat()
    val draggingItemDraggedDelta: Float get() = offset.floatValue
    val previousIndexOfDraggedItem: Int? get() = snapIndex.value
    val previousItemOffset: Animatable<Float, AnimationVector1D> get() = offsetAnimatable

    fun onDragStart(position: Offset) {
        ActionCallback(this, 23).invoke(position)
    }

    fun onDragInterrupted() = reset()

    /**
     * The offset builds up over every step since the grab; when the dragged row overlaps another
     * visible row past its edge, the two swap and the selection moves there.
     */
    fun onDrag(delta: Offset) {
        offset.floatValue += delta.y
        val grabbed = nearestItem.value ?: return
        val top = offset.floatValue + grabbed.offset
        val bottom = offset.floatValue + grabbed.totalSize()
        val from = currentSelectedIndex() ?: return
        // Returns without change when the selected row has scrolled out of the visible items.
        val current = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == from } ?: return
        // Moving down picks the first row whose totalSize the bottom has passed; otherwise it
        // picks the first row whose offset lies below top.
        val target = state.layoutInfo.visibleItemsInfo
            .filterNot { it.totalSize() < top || it.offset > bottom || it.index == current.index }
            .firstOrNull { if (top - current.offset > 0f) bottom > it.totalSize() else top < it.offset }
            ?: return
        // onSwap runs before the selection moves, so from is still the old index.
        onSwap(from, target.index)
        selectedIndex.value = target.index
    }
}
