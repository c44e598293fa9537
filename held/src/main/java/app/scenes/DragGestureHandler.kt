/*
 * Puts two unrelated call bodies behind one two-argument function object, chosen by the private
 * kind that each public constructor sets. Kind 0 redraws TitleWithSubtitle from a stored title,
 * details and modifier, passing the first call argument through. Kind 1 runs once per pointer drag
 * event. It adds the drag amount to the SwipeAnchorState offset, moves the selection to an
 * overlapped visible row, then starts or stops an auto-scroll coroutine whose job it keeps in a
 * shared state holder.
 */
package app.scenes

import app.ui.animation.w_2
import app.coroutines2.PresenterCoroutine
import k0.o_2
import k0.s0_2
import scroll.AutoScrollCoroutine
import su.e0_2
import su.g0_2
import su.j1_2

/**
 * Kind 0 re-invokes the title composable; kind 1 handles a drag step while reordering list items.
 */
class DragGestureHandler private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * changed is not kept; the call passes o_2.L(1) in its place.
     */
    constructor(
        title: String,
        details: String,
        modifier: w0.l_2,
        changed: Int,
    ) : this(0, title, details, modifier)

    /**
     * pointerScope is not stored; the other three fill the first to third slots in order.
     */
    constructor(
        anchorState: SwipeAnchorState,
        pointerScope: m1.t_2,
        autoScrollJob: s0_2<j1_2?>,
        scope: e0_2,
    ) : this(1, anchorState, autoScrollJob, scope)

    override fun invoke(primary: Any?, secondary: Any?): Any? {
        when (kind) {
            0 -> {
                TitleWithSubtitle(
                    first as String,
                    second as String,
                    third as w0.l_2,
                    primary as k0.n_2,
                    o_2.L(1),
                )
            }
            else -> {
                val d = first as SwipeAnchorState
                val e = second as s0_2<j1_2?>
                val scope = third as e0_2
                val pd = primary as m1.m_2
                val change = secondary as b1.c_2
                pd.a()
                val newDragDelta = change.a
                val swipeState = d.state
                val offsetState = d.offset
                // The offset accumulates: with a stored offset of 20 and b1.c_2.e(delta) giving 5,
                // it becomes 25.
                offsetState.h(b1.c_2.e(newDragDelta) + offsetState.g())

                // 1) Find the visible item the dragged item now overlaps and move the selection there
                val b: w_2? = d.nearestItem.value
                val rect = b?.let { Pair(it.l, totalSize(it)) }
                if (rect != null) {
                    val topWithOffset: Float = offsetState.g() + rect.first
                    val bottomWithOffset: Float = offsetState.g() + rect.second

                    val currentGrabbedIndex = d.currentSelectedIndex()
                    val grabbedItem: w_2? =
                        currentGrabbedIndex?.let { swipeState.e().g.getOrNull(it - swipeState.e().g.first().a) }

                    if (grabbedItem != null) {
                        val itemForSnap = swipeState.e().g
                            // drop items that lie fully above the dragged item
                            .filterNot { item -> totalSize(item) < topWithOffset }
                            // drop items that lie fully below the dragged item
                            .filterNot { item -> item.l > bottomWithOffset }
                            .filterNot { item -> grabbedItem.a == item.a }
                            .firstOrNull { item ->
                                when {
                                    // dragged past its own position: match by the bottom edge
                                    topWithOffset - grabbedItem.l > 0f ->
                                        bottomWithOffset > totalSize(item)

                                    // otherwise match by the top edge
                                    else -> topWithOffset < item.l
                                }
                            }
                        itemForSnap?.let {
                            // from is read before selectedIndex changes below, so the launched
                            // PresenterCoroutine gets the old index along with the target item.
                            d.currentSelectedIndex()?.let { from ->
                                g0_2.w(
                                    d.scope,
                                    null,
                                    null,
                                    PresenterCoroutine(d, from, itemForSnap, null), 3
                                )
                            }
                            d.selectedIndex.setValue(itemForSnap.a)
                        }
                    }
                }

                // 2) Auto-scroll when the dragged item passes a viewport edge
                val prev: j1_2? = e.value
                // An auto-scroll job that is still active is left running; a new speed is worked
                // out only when no job is active.
                if (prev?.isActive() != true) {
                    val autoScrollSpeed =
                        d.nearestItem.value?.let { nearest ->
                            val top = offsetState.g() + nearest.l
                            val bottom = offsetState.g() + totalSize(nearest)
                            val possibleTopOverscroll = when {
                                // Dragging down: with bottom 980 and i 1000, 980 - 1000 + 50 gives
                                // 30, a positive speed; a result of 0 or less becomes null.
                                offsetState.g() > 0f -> (bottom - swipeState.e().i + 50f).takeIf { it > 0f }
                                // Dragging up mirrors this with h and the same 50 margin, keeping
                                // only negative results.
                                offsetState.g() < 0f -> (top - swipeState.e().h - 50f).takeIf { it < 0f }
                                else -> null
                            }
                            possibleTopOverscroll
                        } ?: 0f

                    val speedToUse = autoScrollSpeed

                    // A zero speed, from a null nearest item, a zero offset or no edge crossed,
                    // cancels any previous job.
                    if (speedToUse != 0f) {
                        // start autoscroll coroutine
                        e.setValue(g0_2.w(scope, null, null, AutoScrollCoroutine(d, speedToUse, null, 3), 3))
                    } else prev?.cancel(null)
                }
            }
        }
        return Unit
    }
}
