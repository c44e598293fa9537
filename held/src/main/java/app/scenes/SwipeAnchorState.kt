package app.scenes

import app.ui.animation.c0_2
import app.ui.animation.w_2
import app.coroutines.CoroutineLambda
import k0.o0_2
import k0.o_2
import k0.v0_2
import k0.w0_2
import k0.z0_2
import su.g0_2
import wu.e_2

class SwipeAnchorState(
    val state: c0_2,
    val scope: e_2,
    val onSwap: (Int, Int) -> Unit,
) {
    val offset: v0_2 = o_2.C(0f) // vertical scroll delta while holding
    val anchorIndex: w0_2 = o_2.D(0)
    val snapIndex: z0_2<Int?> = o_2.E(null, o0_2.g)
    val offsetAnimatable: v.e_2 = v.f_2.a(0f)
    val nearestItem: z0_2<w_2?> = o_2.E(null, o0_2.g)
    val selectedIndex: z0_2<Int?> = o_2.E(null, o0_2.g)

    fun currentSelectedIndex(): Int? {
        return selectedIndex.value
    }

    /**
     * The store snaps to the current selection before the selection is cleared below. With nothing
     * selected, only the offsets and the nearest item are reset.
     */
    fun reset() {
        currentSelectedIndex()?.let { idx ->
            snapIndex.setValue(idx)
            g0_2.w(
                scope,
                null,
                null,
                CoroutineLambda(this, null, 13),
                3,
            )
        }
        anchorIndex.h(0)
        offset.h(0f)
        selectedIndex.setValue(null)
        nearestItem.setValue(null)
    }
}
