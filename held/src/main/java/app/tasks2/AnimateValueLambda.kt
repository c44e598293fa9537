/*
 * Runs one of four suspending jobs chosen by caseId, each driven by a target object and a Float
 * value. Three of the jobs scroll or animate, and one collects a flow. invoke builds a fresh copy
 * through create and starts it with invokeSuspend, so every run owns its own label. Inside each
 * case, label 0 starts the work and sets label to 1 before the suspending call. If that call
 * suspends, a later resume re-enters with label 1 and only finishes with Unit.
 */
package app.tasks2

import androidx.compose.ui.platform.c3_2
import animation.AnimationSpecs
import animation.Easings
import com.bumptech.glide.d_2
import continuations.Continuation
import core.Unit
import coroutines.SuspendLambda
import foundation.ScrollPriority
import functions.Function2
import gestures.ScrollExtensions
import intrinsics.CoroutineSingletons
import pager.PagerController
import pages.PageScroller
import paging.PageFlowCollector
import paging.PageStateHolder
import refresh.IndicatorAnimationBlock
import refresh.RefreshState
import scopes.BuildersKt
import scopes.CoroutineScope2

/**
 * caseId picks the target type: 0 is a PagerController, 1 a PageStateHolder, 2 a RefreshState and
 * 3 a PageScroller. The casts in create and invokeSuspend rely on target matching caseId.
 */
class AnimateValueLambda(
    val target: Any?,
    val value: Float,
    completion: Continuation?,
    val caseId: Int
) : SuspendLambda(2, completion), Function2 {

    /**
     * Resume point: 0 means the work has not started and 1 means the suspending call was already
     * issued. Any other value means a resume without a start, and it throws.
     */
    var label = 0

    /**
     * Copies target, value and caseId into a new instance. The value argument is ignored, so the
     * scope that invoke passes does not reach the job.
     */
    override fun create(value: Any?, completion: Continuation?): Continuation {
        return when (caseId) {
            0 -> AnimateValueLambda(target as PagerController?, this.value, completion, 0)
            1 -> AnimateValueLambda(target as PageStateHolder?, this.value, completion, 1)
            2 -> AnimateValueLambda(target as RefreshState?, this.value, completion, 2)
            else -> AnimateValueLambda(target as PageScroller?, this.value, completion, 3)
        }
    }

    /**
     * Both branches do the same thing: cast the arguments, create a fresh instance and run it at
     * once with Unit as the first result.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return when (caseId) {
            0, 1, 2, 3 -> (create(scope as CoroutineScope2?, completion as Continuation?) as AnimateValueLambda)
                .invokeSuspend(Unit.INSTANCE)
            else -> (create(scope as CoroutineScope2?, completion as Continuation?) as AnimateValueLambda)
                .invokeSuspend(Unit.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val self = target
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val unit = Unit.INSTANCE
        when (caseId) {
            0 -> {
                when (label) {
                    0 -> {
                        d_2.K(result)
                        val controller = self as PagerController
                        // Set before the call so that a resume after suspension lands in branch 1
                        // instead of starting the scroll again.
                        label = 1
                        val state = controller.state
                        // Scrolls the pager state by value with a spring spec. When the scroll
                        // suspends, its result is passed upward unchanged.
                        val spec = AnimationSpecs.springSpec(7, null)
                        if (ScrollExtensions.animateScrollBy(state, value, spec, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> d_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        d_2.K(result)
                        val holder = self as PageStateHolder
                        label = 1
                        // Collects holder.updates until that flow completes, handing each emission
                        // to a PageFlowCollector bound to this holder and value.
                        if (holder.updates.collect(PageFlowCollector(holder, value), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> d_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        d_2.K(result)
                        val state = self as RefreshState
                        val mutex = state.mutex
                        // The indicator block is bound to the state and the target value. It is
                        // handed to coroutineScope together with Default priority and the state's
                        // mutex.
                        val block = IndicatorAnimationBlock(state, value, null)
                        label = 1
                        if (BuildersKt.coroutineScope(c3_2(ScrollPriority.Default, mutex, block, null), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> d_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            else -> {
                when (label) {
                    0 -> {
                        d_2.K(result)
                        val pageState = (self as PageScroller).state
                        // Scrolls 1.3 times farther than value, so a value of 100 gives a scroll
                        // of 130. The tween spec uses the default easing.
                        val settings = value * 1.3f
                        val spec = AnimationSpecs.tweenSpec(0, Easings.DEFAULT, 3)
                        label = 1
                        if (ScrollExtensions.animateScrollBy(pageState, settings, spec, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> d_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
        }
    }
}
