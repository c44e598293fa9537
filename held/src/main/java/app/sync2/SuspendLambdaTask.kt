/*
 * Runs many unrelated coroutine bodies through one suspend-lambda class, where an integer kind
 * picks which body `invokeSuspend` executes. `invoke` first calls `create` to make a fresh copy,
 * then runs that copy's body with `Result.success(Unit)`. Each body is a small state machine. With
 * label 0 it does its setup, sets label to 1 and starts one suspending call with the task itself
 * as the continuation. If that call returns `COROUTINE_SUSPENDED`, the body returns it too. When
 * the call later resumes, the body runs again with label 1 and unwraps the result. Kind 13 is the
 * exception: label holds an int to store, and that body never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync2

import androidx.work.ListenableWorker
import app.activity.ActivityCheckTask
import app.appearance.AppearanceTask
import app.appearance.FeatureSaveAndReviewCoroutine
import app.coroutines3.MultiSuspendLambda
import app.appearance.Priority
import app.book.ui.BookView
import app.coroutines.CoroutineLambda2
import app.flow.DispatchedSource
import app.flow.UseCaseResult
import app.geometry.packInts
import app.gestures.GestureScopeTask
import app.graphics.offsetOf
import app.groups.GroupData
import app.input.InputTask
import app.nodes.NodeCallback
import app.pointer.PointerScope
import app.prefs2.IntPreference
import app.presenter.PresenterTask
import app.rating.AppContext
import app.rating.ContextTask
import app.rating.ModelLoader
import app.rating.ScopeObserver
import app.rating.ScrollSession
import app.rating.forEachGesture
import app.review.ReviewTrigger
import app.coroutine.BookLibraryView
import app.sorting.IndexedComparator
import app.usecase.GetGroupUseCase
import app.usecase.GroupQuery
import com.qualeren.app.sync.EntitiesUploaderWorker
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.domain.model.IncomingSharingData
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.presenterScope

/**
 * Arity 2 with `Function2` lets an instance be called like a suspend lambda. The first argument is
 * the invocation value and the second is the continuation.
 */
class SuspendLambdaTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects the body in `invokeSuspend`. It is fixed per instance and passed unchanged to every
     * copy made by `create`.
     */
    private val kind: Int
    /**
     * Object the chosen body works on. Each kind casts it to its own type, so a mismatched
     * receiver fails with a `ClassCastException`.
     */
    private val receiver: Any?
    private var scope: Any? = null

    // Resume label; for the preference task (kind 13) it holds the int value to store.
    private var label: Int = 0

    /**
     * Leaves `scope` null; `create` fills it later with the invocation argument.
     */
    constructor(receiver: Any?, completion: Continuation<*>?, kind: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.receiver = receiver
    }

    /**
     * Captures `scope` up front. `create` keeps this scope for kinds 6, 10, 11 and 12 and ignores
     * the invocation argument for them.
     */
    constructor(scope: Any?, receiver: Any?, completion: Continuation<*>?, kind: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.scope = scope
        this.receiver = receiver
    }

    /**
     * Puts the value to store in `label`, so for kind 13 `label` is data and not a resume point.
     */
    constructor(preference: IntPreference, value: Int, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = 13
        this.receiver = preference
        this.label = value
    }

    /**
     * Each invocation gets a new instance, so the resume state starts fresh. Kinds 6, 10, 11 and
     * 12 copy the captured scope. The other kinds from 0 to 12 put the invocation value into
     * `scope`. For example, a kind 3 task invoked with "x" becomes a copy whose body emits "x".
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val task = when (kind) {
            // Returning here skips the `scope` assignment below, so the invocation value is
            // dropped for these kinds.
            6, 10, 11, 12 -> return SuspendLambdaTask(scope, receiver, completion, kind) as Continuation<Unit>
            in 0..12 -> SuspendLambdaTask(receiver, completion, kind)
            else -> SuspendLambdaTask(receiver as IntPreference, label, completion)
        }
        // Depending on the kind, this becomes a `ProducerScope` (1), a `FlowCollector` (2), the
        // emitted value (3), a `PointerScope` (4, 5, 7, 9) or a `CoroutineScope` (8).
        task.scope = value
        return task as Continuation<Unit>
    }

    /**
     * The second argument must be the continuation. The result is either `COROUTINE_SUSPENDED` or
     * the body's final value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Result.success(Unit))

    // Starts a suspending call with this task as its continuation.
    private fun callSuspend(call: suspend () -> Any?): Any? =
        call.startCoroutineUninterceptedOrReturn(this)

    /**
     * Called once with `Result.success(Unit)` to start and again with the outcome of the suspended
     * call. Any label other than 0 or 1 throws, except in kind 13, which ignores `label` as a
     * state.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            // Worker body: calls `fetch` through `uploaderLazyA`. It returns success when `fetch`
            // completes, retry on an ordinary `Exception`, and rethrows cancellations and
            // non-Exception throwables. `lazyB.value.N()` runs on each path before the task
            // finishes, and any failure from it is swallowed.
            0 -> {
                val worker = receiver as EntitiesUploaderWorker
                val lazyB = worker.uploaderLazyB
                when (label) {
                    // Rethrows a failure passed in on the first entry before any work starts.
                    0 -> result.getOrThrow()
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val workResult = try {
                    // On resume, the else branch rethrows a failed `fetch` so the catch clauses
                    // below classify it.
                    if (label == 0) {
                        label = 1
                        if (callSuspend { worker.uploaderLazyA.value.fetch() } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                    ListenableWorker.Result.success()
                } catch (e: CancellationException) {
                    runCatching { lazyB.value.N() }
                    throw e
                } catch (e: Exception) {
                    ListenableWorker.Result.retry()
                } catch (e: Throwable) {
                    runCatching { lazyB.value.N() }
                    throw e
                }
                // Reached only after success or retry; the failure paths above already called `N`
                // before rethrowing.
                runCatching { lazyB.value.N() }
                return workResult
            }
            // Emits everything from the receiver into the producer scope given at invocation.
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val producer = scope as ProducerScope<Any?>
                        val block = receiver as CoroutineLambda2
                        // `label` is set before the call so that a later resume takes branch 1
                        // rather than restarting.
                        label = 1
                        if (callSuspend { block.emitAll(producer) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Collects the dispatched source into the flow collector given at invocation.
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = scope as FlowCollector<Any?>
                        val source = receiver as DispatchedSource
                        label = 1
                        if (callSuspend { source.collectTo(flow) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Emits the invocation value, held in `scope`, to the receiver collector.
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val value = scope
                        val collector = receiver as FlowCollector<Any?>
                        label = 1
                        if (callSuspend { collector.emit(value) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Puts the state position at the center of the pointer area, then runs the gesture
            // scope in a child `coroutineScope`. The body finishes only when that child scope
            // completes.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val entry = scope as PointerScope
                        val startables = receiver as FeatureSaveAndReviewCoroutine
                        label = 1
                        val state = startables.state
                        val size = entry.size
                        // Center of the packed size: width in the high, height in the low 32 bits.
                        val center = packInts((size shr 32).toInt() / 2, (size and 0xffffffffL).toInt() / 2)
                        // Unpacks the packed center into x and y. For example, a size of 200 by
                        // 100 packs to (100, 50), which becomes an offset of (100, 50).
                        state.position = offsetOf((center shr 32).toInt(), (center and 0xffffffffL).toInt())
                        val task = AppearanceTask(startables, null, 0)
                        val callback = NodeCallback(startables, 10)
                        val observer = ScopeObserver(entry)
                        val outcome = callSuspend {
                            coroutineScope(
                                GestureScopeTask(entry, task, callback, observer, null, 5)
                                    as suspend CoroutineScope.() -> Any?
                            )
                        }
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Runs `forEachGesture` on the pointer scope with an `InputTask` built around the
            // receiver.
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scopeValue2 = scope as PointerScope
                        val block = InputTask(receiver as MultiSuspendLambda, null, 1)
                        label = 1
                        if (callSuspend { forEachGesture(scopeValue2, block) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Executes the use case with the captured query and discards the result. The pair is
            // fixed at construction time and never taken from the invocation.
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val use = scope as GetGroupUseCase
                        val group = receiver as GroupQuery
                        label = 1
                        if (callSuspend { use.execute(group) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Does nothing when the owner is disabled; `label` stays 0 and `Unit` is returned at
            // once.
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val entry = scope as PointerScope
                        val owner = receiver as AppContext
                        if (owner.enabled) {
                            val task = ContextTask(entry, owner, null, 0)
                            label = 1
                            val outcome = callSuspend {
                                coroutineScope(task as suspend CoroutineScope.() -> Any?)
                            }
                            if (outcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Runs a mutation for the scroll session and keeps `isRunning`, the tracker and
            // `isPending` in step with it. Both the success path and the failure path reset the
            // flags and call `finish`.
            8 -> {
                val session = receiver as ScrollSession
                val tracker = session.tracker
                if (label != 0 && label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The job of the invoking scope is read only on first entry. It goes into the
                // `ContextTask`, so the null on resume is never used.
                val job = if (label == 0) {
                    result.getOrThrow()
                    (scope as CoroutineScope).coroutineContext.job
                } else {
                    null
                }
                try {
                    if (label == 0) {
                        // The session is marked as running before `mutate` starts and reset on
                        // both exits.
                        session.isRunning = true
                        val mutator = session.mutator
                        val task = ContextTask(session, job, null, 1)
                        label = 1
                        if (callSuspend { mutator.mutate(Priority.Default, task) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                    // Called only when the mutation ends normally; it comes before the shared
                    // `finish(null)` cleanup.
                    tracker.complete()
                } catch (e: Throwable) {
                    // Only a cancellation is passed on as the cause.
                    session.isRunning = false
                    tracker.finish(e as? CancellationException)
                    session.isPending = false
                    throw e
                }
                session.isRunning = false
                tracker.finish(null)
                session.isPending = false
                return Unit
            }
            // Waits for pointer events with an `InputTask` built around the receiver.
            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scopeValue3 = scope as PointerScope
                        val block = InputTask(receiver as ModelLoader, null, 2)
                        label = 1
                        if (callSuspend { scopeValue3.awaitEvents(block) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Sends the sharing data into the view's channel. The send may suspend until the
            // channel can accept the element.
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val channel = (scope as BookLibraryView).channel
                        val books = receiver as IncomingSharingData
                        label = 1
                        if (callSuspend { channel.send(books) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Runs the activity check on the Main dispatcher. If it returns true, it launches
            // `PresenterTask` in the presenter's scope without waiting for it.
            11 -> {
                val fragment = scope as LibraryFragment
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val controller = fragment.reviewController.value
                        val activity = fragment.requireActivity()
                        label = 1
                        outcome = callSuspend {
                            withContext(
                                Dispatchers.Main,
                                ActivityCheckTask(controller, activity, null) as suspend CoroutineScope.() -> Boolean
                            )
                        }
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // On resume, the Boolean from the check arrives here as the result.
                    1 -> outcome = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // On false, nothing is launched.
                if (outcome as Boolean) {
                    val presenter = fragment.presenter
                    val trigger = receiver as ReviewTrigger
                    presenter.presenterScope.launch(
                        block = PresenterTask(presenter, trigger, null, 18) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            // Builds a title for the current book, shows it on the view and passes it to the
            // optional emitter. Ordinary exceptions end the body quietly with `Unit`, but other
            // throwables still propagate.
            12 -> {
                val emitter = receiver as ((String) -> Unit)?
                val presenter = scope as BaseBookPresenter
                var outcome: Any? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            // A group id of 0 is handled the same as a missing one, which shows
                            // only the book name.
                            if (presenter.book?.groupId != null && presenter.book?.groupId != 0L) {
                                val useCase = presenter.groupUseCase.value
                                val groupId = presenter.book?.groupId!!
                                label = 1
                                outcome = callSuspend { useCase.request(groupId) }
                                if (outcome === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            } else {
                                // A null name becomes an empty string, so the view and the emitter
                                // always receive a non-null text.
                                val bookName = presenter.book?.name.orEmpty()
                                (presenter.viewState as BookView?)?.showMessage(bookName)
                                emitter?.invoke(bookName)
                                return Unit
                            }
                        } catch (e: Exception) {
                            return Unit
                        }
                    }
                    1 -> {
                        try {
                            // A failed group request ends the body without showing anything.
                            outcome = result.getOrThrow()
                        } catch (e: Exception) {
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // If the result has no data, `group` is null.
                    val group = ((outcome as UseCaseResult<*>).data as GroupData?)?.group
                    // 1-based position of the book among the group's non-deleted books.
                    val position = group?.books?.let { books ->
                        books.filter { !it.isDeleted }.sortedWith(IndexedComparator(13)).indexOf(presenter.book) + 1
                    }
                    // If the book is missing from the list, `indexOf` gives -1 and `position`
                    // becomes 0. A null group yields "name - null - null".
                    val title = "${presenter.book?.name} - ${group?.name} - $position"
                    (presenter.viewState as BookView?)?.showMessage(title)
                    // The emitter receives the same text as the view.
                    emitter?.invoke(title)
                } catch (e: Exception) {
                }
                return Unit
            }
            else -> {
                // Any other kind stores `label` under `holder.key` and returns the Boolean from
                // `commit()` as the coroutine result, without suspending.
                result.getOrThrow()
                val holder = receiver as IntPreference
                return holder.store.edit().putInt(holder.key, label).commit()
            }
        }
    }
}
