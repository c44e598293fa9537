/*
 * Either launches a pager scroll or draws a refresh indicator, depending on which constructor
 * built it (kind 0 or 1). In the scroll case, the value flag chooses between the two float
 * arguments; in the indicator case, it is passed straight through.
 */
package app.tasks2

import core.Unit
import dispatch.DispatchScope
import functions.Function2
import kotlin.jvm.internal.Lambda
import pager.PagerController
import refresh.RefreshIndicators
import refresh.RefreshState
import runtime.ComposerScope
import runtime.RecomposeFlags
import scopes.BuildersKt
import ui.UiModifier

class PageSwitchLambda : Lambda<Any?>, Function2 {

    val kind: Int
    val value: Boolean
    val scope: Any?
    val index: Any?

    constructor(
        value: Boolean,
        state: RefreshState?,
        modifier: UiModifier?,
        backgroundColor: Long,
        contentColor: Long,
        flags: Int
    ) : super(2) {
        kind = 1
        this.value = value
        scope = state
        index = modifier
    }

    constructor(value: Boolean, scope: DispatchScope?, controller: PagerController?) : super(2) {
        kind = 0
        this.value = value
        this.scope = scope
        index = controller
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val low = (p1 as Number).toFloat()
                val high = (p2 as Number).toFloat()
                // value true picks the second argument. With p1 at 0 and p2 at 500, true scrolls
                // the pager by 500 and false scrolls it by 0.
                val endValue = if (value) high else low
                // The scroll is launched in the given scope and not awaited, so true is returned
                // before it finishes.
                BuildersKt.launch(scope as DispatchScope?, null, null, AnimateValueLambda(index as PagerController?, endValue, null, 0), 3)
                true
            }
            else -> {
                val composer = p1 as ComposerScope?
                (p2 as Number).toInt()
                val state = scope as RefreshState?
                val modifier = index as UiModifier?
                val flags = RecomposeFlags.updateChangedFlags(65)
                // Draws the indicator with the stored flag, state and modifier, using flags
                // derived by updateChangedFlags.
                RefreshIndicators.indicator(value, state, modifier, composer, flags)
                Unit.INSTANCE
            }
        }
    }
}
