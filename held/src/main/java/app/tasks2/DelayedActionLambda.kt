/*
 * Runs one of five jobs chosen by caseId: a pager scroll to a page, three 60-second countdowns for
 * different fragments, and a load job for a relation-type presenter. invoke creates a fresh copy
 * and runs it with Unit. Case 3 is the exception: it receives an Int as its first argument and
 * carries it into the copy. The countdowns tick once per second on the main dispatcher, waiting
 * with delay in between. When the count reaches zero, they run a finish block on the main
 * dispatcher.
 */
package app.tasks2

import com.bumptech.glide.d_2
import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter
import com.qualeren.app.ui.fragment.auth.CodeEnterFragment
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.EmailConfirmationFragment
import com.qualeren.app.ui.fragment.settings.profile.delete.DeleteProfileFragment
import continuations.Continuation
import core.Unit
import coroutines.SuspendLambda
import dispatch.MainDispatcherHolder
import foundation.ScrollPriority
import functions.Function2
import intrinsics.CoroutineSingletons
import pager.PagerController
import pager.ScrollToPageBlock
import app.relation.view.EditRelationTypeLoadJob
import scopes.BuildersKt
import scopes.CoroutineScope2
import timers.CountdownFinishBlock
import timers.CountdownTickBlock

/**
 * caseId 0 targets a PagerController, 1 an EmailConfirmationFragment, 2 a DeleteProfileFragment
 * and 3 an EditRelationTypePresenter. Every other value targets a CodeEnterFragment.
 */
class DelayedActionLambda : SuspendLambda, Function2 {

    val caseId: Int
    val target: Any?

    // Cases 0 and 3 keep the resume state in label and their argument in remaining;
    // the countdown cases keep the resume state in remaining and the seconds left in label.
    var label = 0
    var remaining = 0

    /**
     * Pager constructor: it stores the target page in remaining, and case 0 reads the page back
     * from there when it starts the scroll.
     */
    constructor(controller: PagerController?, page: Int, completion: Continuation?) : super(2, completion) {
        caseId = 0
        target = controller
        remaining = page
    }

    /**
     * Used for cases 1 to 4. remaining and label start at 0, which for the countdowns means a
     * fresh start at 60 seconds.
     */
    constructor(target: Any?, completion: Continuation?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.target = target
    }

    /**
     * Copies the job for a new run. Case 0 carries the page over from remaining. Case 3 takes
     * value as a Number and stores its Int in remaining, so value must be non-null there.
     */
    override fun create(value: Any?, completion: Continuation?): Continuation {
        return when (caseId) {
            0 -> DelayedActionLambda(target as PagerController?, remaining, completion)
            1 -> DelayedActionLambda(target as EmailConfirmationFragment?, completion, 1)
            2 -> DelayedActionLambda(target as DeleteProfileFragment?, completion, 2)
            3 -> DelayedActionLambda(target as EditRelationTypePresenter?, completion, 3).also { it.remaining = (value as Number).toInt() }
            else -> DelayedActionLambda(target as CodeEnterFragment?, completion, 4)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return when (caseId) {
            0, 1, 2 -> (create(scope as CoroutineScope2?, completion as Continuation?) as DelayedActionLambda)
                .invokeSuspend(Unit.INSTANCE)
            // Case 3 is called with an Int rather than a scope, so the first argument is converted
            // to Int before create.
            3 -> (create((scope as Number).toInt(), completion as Continuation?) as DelayedActionLambda)
                .invokeSuspend(Unit.INSTANCE)
            else -> (create(scope as CoroutineScope2?, completion as Continuation?) as DelayedActionLambda)
                .invokeSuspend(Unit.INSTANCE)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        // Starting count for the countdowns. On resume it is replaced by the seconds saved in
        // label.
        var seconds = 60
        val unit = Unit.INSTANCE
        val job = target
        when (caseId) {
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        d_2.K(value)
                        val timeline = job as PagerController
                        val frames = remaining
                        // Marks the scroll as issued so that a resume returns Unit instead of
                        // scrolling again.
                        label = 1
                        val state = timeline.state
                        val block = ScrollToPageBlock(state, frames, null)
                        // Runs the page scroll block on the pager state at Default priority.
                        if (state.scroll(ScrollPriority.Default, block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> d_2.K(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            1 -> {
                val fragment = job as EmailConfirmationFragment?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // remaining selects where to continue. 0 is a fresh start at 60; 1 comes after a
                // tick, with the wait still to do; 2 comes after the wait, with only the decrement
                // left; 3 comes after the finish block.
                when (remaining) {
                    0 -> d_2.K(value)
                    1 -> {
                        // Restores the count that was current when the tick suspended, then does
                        // the one-second wait that follows every tick.
                        seconds = label
                        d_2.K(value)
                        label = seconds
                        remaining = 2
                        if (BuildersKt.delay(1000L, this) === suspended) {
                            return suspended
                        }
                        // The wait finished without suspending, so the count drops and the loop
                        // continues with the next tick.
                        seconds--
                    }
                    2 -> {
                        // The wait was the suspension point, so only the decrement is left before
                        // the loop resumes.
                        seconds = label
                        d_2.K(value)
                        seconds--
                    }
                    3 -> {
                        d_2.K(value)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Each pass shows seconds, waits one second and decrements. Starting from 60, the
                // ticks show 60 down to 1, and the finish block runs once seconds reaches 0, about
                // 60 seconds after the start.
                while (true) {
                    if (seconds <= 0) {
                        val finish = CountdownFinishBlock(fragment, null, 2)
                        // Set before the finish block so that a resume after suspension returns
                        // Unit straight away.
                        remaining = 3
                        if (BuildersKt.withContext(MainDispatcherHolder.dispatcher, finish, this) === suspended) {
                            // The loop exits through break only when a call suspended; break leads
                            // to return suspended.
                            break
                        }
                        return unit
                    }
                    val tick = CountdownTickBlock(fragment, seconds, null, 6)
                    // The count and step are saved before each suspending call because locals
                    // start over on re-entry; only label and remaining carry across a suspension.
                    label = seconds
                    remaining = 1
                    if (BuildersKt.withContext(MainDispatcherHolder.dispatcher, tick, this) === suspended) {
                        break
                    }
                    label = seconds
                    remaining = 2
                    if (BuildersKt.delay(1000L, this) === suspended) {
                        break
                    }
                    seconds--
                }
                // Reached only through break, after a call suspended. The continuation re-enters
                // through the when above.
                return suspended
            }
            // The same countdown as case 1, for a DeleteProfileFragment. It differs only in the
            // numbers passed to the finish and tick blocks.
            2 -> {
                val fragment = job as DeleteProfileFragment?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (remaining) {
                    0 -> d_2.K(value)
                    1 -> {
                        seconds = label
                        d_2.K(value)
                        label = seconds
                        remaining = 2
                        if (BuildersKt.delay(1000L, this) === suspended) {
                            return suspended
                        }
                        seconds--
                    }
                    2 -> {
                        seconds = label
                        d_2.K(value)
                        seconds--
                    }
                    3 -> {
                        d_2.K(value)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    if (seconds <= 0) {
                        val finish = CountdownFinishBlock(fragment, null, 3)
                        remaining = 3
                        if (BuildersKt.withContext(MainDispatcherHolder.dispatcher, finish, this) === suspended) {
                            break
                        }
                        return unit
                    }
                    val tick = CountdownTickBlock(fragment, seconds, null, 7)
                    label = seconds
                    remaining = 1
                    if (BuildersKt.withContext(MainDispatcherHolder.dispatcher, tick, this) === suspended) {
                        break
                    }
                    label = seconds
                    remaining = 2
                    if (BuildersKt.delay(1000L, this) === suspended) {
                        break
                    }
                    seconds--
                }
                return suspended
            }
            3 -> {
                val frames = remaining
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        d_2.K(value)
                        // Runs the load job for the presenter with the Int argument on the main
                        // dispatcher. It returns Unit once the job completes, or after a resume.
                        val task = EditRelationTypeLoadJob(job as EditRelationTypePresenter?, frames, null)
                        remaining = frames
                        label = 1
                        if (BuildersKt.withContext(MainDispatcherHolder.dispatcher, task, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> d_2.K(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            else -> {
                // The same countdown as case 1, for a CodeEnterFragment. It differs only in the
                // numbers passed to the finish and tick blocks.
                val fragment = job as CodeEnterFragment?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (remaining) {
                    0 -> d_2.K(value)
                    1 -> {
                        seconds = label
                        d_2.K(value)
                        label = seconds
                        remaining = 2
                        if (BuildersKt.delay(1000L, this) === suspended) {
                            return suspended
                        }
                        seconds--
                    }
                    2 -> {
                        seconds = label
                        d_2.K(value)
                        seconds--
                    }
                    3 -> {
                        d_2.K(value)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    if (seconds <= 0) {
                        val finish = CountdownFinishBlock(fragment, null, 16)
                        remaining = 3
                        if (BuildersKt.withContext(MainDispatcherHolder.dispatcher, finish, this) === suspended) {
                            break
                        }
                        return unit
                    }
                    val tick = CountdownTickBlock(fragment, seconds, null, 25)
                    label = seconds
                    remaining = 1
                    if (BuildersKt.withContext(MainDispatcherHolder.dispatcher, tick, this) === suspended) {
                        break
                    }
                    label = seconds
                    remaining = 2
                    if (BuildersKt.delay(1000L, this) === suspended) {
                        break
                    }
                    seconds--
                }
                return suspended
            }
        }
    }
}
