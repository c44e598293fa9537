/*
 * Resets animation state held by an AppearanceRepository in one of three ways chosen by caseId.
 * Case 0 snaps the first animation to zero and then resets and disables the repository. Cases 1
 * and 2 run a StateResetBlock under the mutex of the first or second animation. invoke creates a
 * fresh copy for each call, and label records whether the suspending step was already issued.
 */
package app.tasks2

import animation.Mutators
import animation.StateResetBlock
import com.bumptech.glide.d_2
import continuations.Continuation
import core.Unit
import coroutines.SuspendLambda
import functions.Function2
import intrinsics.CoroutineSingletons
import scopes.CoroutineScope2
import units.OffsetValue

class StateResetLambda(
    val receiver: AppearanceRepository,
    completion: Continuation?,
    val caseId: Int
) : SuspendLambda(2, completion), Function2 {

    var label = 0

    override fun create(value: Any?, completion: Continuation?): Continuation {
        return when (caseId) {
            0 -> StateResetLambda(receiver, completion, 0)
            1 -> StateResetLambda(receiver, completion, 1)
            else -> StateResetLambda(receiver, completion, 2)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return when (caseId) {
            0 -> (create(scope as CoroutineScope2?, completion as Continuation?) as StateResetLambda)
                .invokeSuspend(Unit.INSTANCE)
            1 -> (create(scope as CoroutineScope2?, completion as Continuation?) as StateResetLambda)
                .invokeSuspend(Unit.INSTANCE)
            else -> (create(scope as CoroutineScope2?, completion as Continuation?) as StateResetLambda)
                .invokeSuspend(Unit.INSTANCE)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        val self = receiver
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (caseId) {
            0 -> {
                when (label) {
                    0 -> {
                        d_2.K(value)
                        val controller = self.animation
                        label = 1
                        // Snaps to the zero offset. If this suspends, the reset below runs only
                        // after a resume with label 1, so it always follows the finished snap.
                        if (controller.snapTo(OffsetValue(OffsetValue.ZERO), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> d_2.K(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs only for case 0, after the snap, leaving the repository's stored offset at
                // zero and the repository disabled.
                self.resetAnimation(OffsetValue.ZERO)
                self.setEnabled(false)
            }
            1 -> {
                when (label) {
                    0 -> {
                        d_2.K(value)
                        val job = self.animation
                        label = 1
                        // Runs the reset block through mutate with the animation's own mutex. Case
                        // 2 does the same for secondAnimation.
                        if (Mutators.mutate(job.mutex, StateResetBlock(job, null, 0), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> d_2.K(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        d_2.K(value)
                        val controller = self.secondAnimation
                        label = 1
                        if (Mutators.mutate(controller.mutex, StateResetBlock(controller, null, 0), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> d_2.K(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
        // All three cases end with Unit unless a suspending step returned early.
        return Unit.INSTANCE
    }
}
