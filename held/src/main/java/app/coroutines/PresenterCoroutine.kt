/*
 * Runs one of eighteen short UI or startup actions, picked by index, against a target that is cast
 * to the presenter, fragment, view binding, application or action that index expects. Control
 * enters through invoke, which checks the argument's type, builds a fresh copy through create with
 * the same target and index, and runs invokeSuspend on that copy straight away with a success Unit
 * result. Each body therefore runs to completion on the calling thread and never suspends. The
 * bodies post events on a presenter's event bus, update view state, animate the request-again
 * button, launch follow-up coroutines in presenterScope, or start the ads SDK.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import app.screens.ScreenFactory
import extensions.setTextColorRes
import android.animation.ValueAnimator
import android.os.RemoteException

import androidx.appcompat.widget.AppCompatTextView

import auth2.AuthSuspendLambda

import app.codeentry.EmailConfirmCoroutine

import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.presentation.auth.AuthPresenter
import com.qualeren.app.presentation.auth.email.CodeEnterPresenter
import com.qualeren.app.presentation.book.characters.edit.gallery.AddCharacterPicturePresenter
import com.qualeren.app.presentation.book.characters.edit.gallery.EditCharacterPicturePresenter
import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter
import com.qualeren.app.presentation.book.edit.EditBookPresenter
import com.qualeren.app.presentation.book.scenes.tags.EditSceneTagPresenter
import com.qualeren.app.presentation.book.steps.StepsPresenter
import com.qualeren.app.presentation.settings.SettingsPresenter
import com.qualeren.app.presentation.settings.profile.ProfilePresenter
import com.qualeren.app.presentation.settings.profile.changeEmail.EmailConfirmationPresenter
import com.qualeren.app.ui.fragment.auth.CodeEnterFragment
import com.qualeren.app.ui.fragment.settings.profile.ProfileFragment
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.EmailConfirmationFragment
import com.qualeren.app.ui.fragment.settings.profile.delete.DeleteProfileFragment
import com.qualeren.domain.model.CharacterPicture
import com.qualeren.domain.model.auth.AuthResponse
import com.google.android.gms.internal.ads.zzbjr
import com.google.android.gms.internal.ads.zzblq
import com.google.android.gms.internal.ads.zzbwc

import app.di.DependencyAction

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import moxy.presenterScope

import uh.s2_2
import uh.t2_2
import uh.u2_2
import uh.v2_2

import app.databinding.AddCharacterPictureBinding
import app.binding.CodeEnterBinding
import app.databinding.DeleteProfileBinding
import app.databinding.EmailConfirmationBinding

import app.event.CancelEvent
import app.event.BookOpenedEvent
import app.event.BookStateEvent
import app.event.ScrollEvent
import app.event.SceneTagAddedEvent

import app.runtime.libraryArgs
import app.runtime.PendingInitCallback
import app.auth.ui.AuthStartFragment
import app.auth.ui.CodeEnterAnimationListener
import app.auth.ui.CodeEnterClickListener
import app.onboarding2.OnboardingSwipeFragment
import app.prefs.AppPreferences
import ef.ViewHeightAnimatorListener
import ef.EmailConfirmationClickListener
import app.deleteprofile.listeners.DeleteProfileAnimationListener
import app.deleteprofile.listeners.DeleteProfileClickListener
import androidx.viewbinding.ViewBindings

/** Suspend lambdas of several presenters and fragments; [index] selects which body runs on [target]. */
class PresenterCoroutine(
    val target: Any?,
    completion: Continuation<Any?>?,
    val index: Int
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Casts target to the type its index expects, so a target of the wrong class throws
     * ClassCastException here. The incoming value is not kept, because no body reads it. Any index
     * outside 0..16 becomes a copy with index 17, the onboarding branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (index) {
        0 -> PresenterCoroutine(target as EditSceneTagPresenter, completion as Continuation<Any?>, 0)
        1 -> PresenterCoroutine(target as StepsPresenter, completion as Continuation<Any?>, 1)
        2 -> PresenterCoroutine(target as EmailConfirmationFragment, completion as Continuation<Any?>, 2)
        3 -> PresenterCoroutine(target as DeleteProfileFragment, completion as Continuation<Any?>, 3)
        4 -> PresenterCoroutine(target as AuthPresenter, completion as Continuation<Any?>, 4)
        5 -> PresenterCoroutine(target as CodeEnterPresenter, completion as Continuation<Any?>, 5)
        6 -> PresenterCoroutine(target as SettingsPresenter, completion as Continuation<Any?>, 6)
        7 -> PresenterCoroutine(target as ProfilePresenter, completion as Continuation<Any?>, 7)
        8 -> PresenterCoroutine(target as EmailConfirmationPresenter, completion as Continuation<Any?>, 8)
        9 -> PresenterCoroutine(target as AddCharacterPictureBinding, completion as Continuation<Any?>, 9)
        10 -> PresenterCoroutine(target as App, completion as Continuation<Any?>, 10)
        11 -> PresenterCoroutine(target as AddCharacterPicturePresenter, completion as Continuation<Any?>, 11)
        12 -> PresenterCoroutine(target as EditCharacterPicturePresenter, completion as Continuation<Any?>, 12)
        13 -> PresenterCoroutine(target as DependencyAction, completion as Continuation<Any?>, 13)
        14 -> PresenterCoroutine(target as EditRelationTypePresenter, completion as Continuation<Any?>, 14)
        15 -> PresenterCoroutine(target as EditBookPresenter, completion as Continuation<Any?>, 15)
        16 -> PresenterCoroutine(target as CodeEnterFragment, completion as Continuation<Any?>, 16)
        else -> PresenterCoroutine(target as OnboardingSwipeFragment, completion as Continuation<Any?>, 17)
    }

    /**
     * Each branch casts value only as a type check (Unit, CoroutineScope, AuthResponse, Exception
     * or CharacterPicture) and then drops it. The body's own result is replaced by Unit, which is
     * what the caller gets. Example: index 4 with an AuthResponse runs the AuthPresenter body and
     * returns Unit, while index 4 with Unit throws ClassCastException before anything runs.
     */
    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? = when (index) {
        0 -> { val coroutine = create(value as Unit, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        1 -> { val coroutine = create(value as Unit, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        2 -> { val coroutine = create(value as CoroutineScope, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        3 -> { val coroutine = create(value as CoroutineScope, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        4 -> { val coroutine = create(value as AuthResponse, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        5 -> { val coroutine = create(value as Unit, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        6 -> { val coroutine = create(value as Unit, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        7 -> { val coroutine = create(value as Exception, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        8 -> { val coroutine = create(value as Unit, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        9 -> { val coroutine = create(value as CoroutineScope, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        10 -> { val coroutine = create(value as CoroutineScope, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        11 -> { val coroutine = create(value as CharacterPicture, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        12 -> { val coroutine = create(value as CharacterPicture, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        13 -> { val coroutine = create(value as Unit, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        14 -> { val coroutine = create(value as Unit, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        15 -> { val coroutine = create(value as Unit, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        16 -> { val coroutine = create(value as CoroutineScope, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        else -> { val coroutine = create(value as Unit, completion) as PresenterCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
    }

    /**
     * The result argument is never read, and every branch returns Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = when (index) {
        0 -> {
            val presenter = target as EditSceneTagPresenter
            // SceneTagAddedEvent, carrying the presenter's tag, is posted before ScrollEvent, and
            // the view switches to its empty state last.
            presenter.eventBus().post2(SceneTagAddedEvent(presenter.tag))
            presenter.eventBus().post2(ScrollEvent)
            presenter.viewState.showEmptyState()
            Unit
        }

        1 -> {
            val presenter = target as StepsPresenter
            presenter.viewState.hideProgress()
            // book!! throws NullPointerException when the presenter has no book. By then the
            // progress is already hidden, and ScrollEvent is not posted.
            presenter.eventBus().post2(BookOpenedEvent(presenter.book!!))
            presenter.eventBus().post2(ScrollEvent)
            Unit
        }

        2 -> {
            // Slot 0 holds the start height and slot 1 the end height of the 200 ms animation
            // below.
            val heights = IntArray(2)
            val fragment = target as EmailConfirmationFragment
            try {
                // The start height is the layout's current height, read before the button's text
                // changes.
                heights[0] = (fragment.binding as EmailConfirmationBinding).requestAgainButtonLayout.getHeight()
                val requestAgain: AppCompatTextView = (fragment.binding as EmailConfirmationBinding).requestAgainButton
                requestAgain.setTextColorRes(R.color.colorAccent)
                requestAgain.text = fragment.getString(R.string.request_again)
                requestAgain.requestLayout()
                // Measuring after the new text is set makes the end height fit the request-again
                // label. For example, a layout that is 0 px tall and a button measured at 48 px
                // animate from 0 to 48.
                requestAgain.measure(-2, -2)
                heights[1] = (fragment.binding as EmailConfirmationBinding).requestAgainButton.getMeasuredHeight()
                val animator = ValueAnimator.ofInt(*heights)
                animator.duration = 200L
                // The listener is called on every animation frame and holds the fragment it was
                // built with.
                animator.addUpdateListener(ViewHeightAnimatorListener(fragment, 1))
                animator.start()
                val requestAgain1: AppCompatTextView = (fragment.binding as EmailConfirmationBinding).requestAgainButton
                requestAgain1.setTextColorRes(R.color.colorAccent)
                requestAgain1.text = fragment.getString(R.string.request_again)
                // Colour and text are set again after the animation starts, and the click listener
                // is attached last. If any step above throws, the catch drops the exception
                // silently and every later step, the listener included, is skipped.
                requestAgain1.setOnClickListener(EmailConfirmationClickListener(fragment, 2))
            } catch (ignored: Exception) {
            }
            Unit
        }

        3 -> {
            val heights = IntArray(2)
            val fragment = target as DeleteProfileFragment
            try {
                // Follows the same sequence as index 2, on the delete-profile binding: read the
                // start height, restyle and measure the button, animate between the two heights
                // over 200 ms, then restyle again and attach the click listener.
                heights[0] = (fragment.binding as DeleteProfileBinding).requestAgainButtonLayout.getHeight()
                (fragment.binding as DeleteProfileBinding).requestAgainButton.setTextColorRes(R.color.colorAccent)
                (fragment.binding as DeleteProfileBinding).requestAgainButton.text = fragment.getString(R.string.request_again)
                (fragment.binding as DeleteProfileBinding).requestAgainButton.requestLayout()
                (fragment.binding as DeleteProfileBinding).requestAgainButton.measure(-2, -2)
                // If the cast of binding or any view call fails, the exception is swallowed and
                // the button is left without its click listener.
                heights[1] = (fragment.binding as DeleteProfileBinding).requestAgainButton.getMeasuredHeight()
                val animator = ValueAnimator.ofInt(*heights)
                animator.duration = 200L
                animator.addUpdateListener(DeleteProfileAnimationListener(fragment, 1))
                animator.start()
                (fragment.binding as DeleteProfileBinding).requestAgainButton.setTextColorRes(R.color.colorAccent)
                (fragment.binding as DeleteProfileBinding).requestAgainButton.text = fragment.getString(R.string.request_again)
                (fragment.binding as DeleteProfileBinding).requestAgainButton.setOnClickListener(DeleteProfileClickListener(fragment, 2))
            } catch (ignored: Exception) {
            }
            Unit
        }

        4 -> {
            val presenter = target as AuthPresenter
            // The AuthResponse given to invoke is not forwarded. The follow-up work runs in a
            // separate AuthSuspendLambda with index 2, launched in presenterScope, and this body
            // returns without waiting for it.
            presenter.presenterScope.launch(block = AuthSuspendLambda(presenter, null, 2))
            Unit
        }

        5 -> {
            val presenter = target as CodeEnterPresenter
            // The email is read from the preferences object held in analyticsHolder. The casts
            // throw when the holder contains another type or the stored email is null, and in that
            // case no confirmation coroutine is launched.
            val email = (presenter.analyticsHolder.value as AppPreferences).getAuthEmail().get() as String
            // EmailConfirmCoroutine with index 1 gets the presenter and the email, and it runs in
            // presenterScope apart from this body.
            presenter.presenterScope.launch(block = EmailConfirmCoroutine(presenter, email, null, 1))
            Unit
        }

        6 -> {
            val viewState = (target as SettingsPresenter).viewState
            // The auth start screen is built with RESTART_APP set to false and passed to
            // showBookDetails.
            viewState.showBookDetails(ScreenFactory.create(AuthStartFragment::class, Pair("RESTART_APP", false)))
            Unit
        }

        // The Exception given to invoke for this index is not used; only the progress indicator is
        // shown.
        7 -> {
            (target as ProfilePresenter).viewState.showProgress()
            Unit
        }

        // Builds a ProfileFragment screen with no arguments and passes it to showBookGroup.
        8 -> {
            (target as EmailConfirmationPresenter).viewState.showBookGroup(ScreenFactory.create(ProfileFragment::class))
            Unit
        }

        9 -> {
            val binding = target as AddCharacterPictureBinding
            // Clears the caption and puts the placeholder photo back in the image view.
            binding.textView.setText("")
            binding.imageView.setImageResource(R.drawable.placeholder_photo)
            Unit
        }

        10 -> {
            val app = target as App
            // A new PendingInitCallback is made on every run, but it is queued only on two of the
            // three paths below.
            val listener = PendingInitCallback()
            val manager = v2_2.d()
            // Ads SDK initialization: queue the listener, or start initializing once
            run initialization@{
                // The flag checks and the listener queue run under manager.d, and exactly one of
                // three outcomes follows.
                synchronized(manager.d) {
                    // When f is already set, the listener is queued and the whole initialization
                    // block is left, so the second lock is never taken.
                    if (manager.f) {
                        manager.e.add(listener)
                        return@initialization
                    }
                    // When g is set instead, manager.e() is called and the block is left without
                    // queuing the listener.
                    if (manager.g) {
                        manager.e()
                        return@initialization
                    }
                    // Otherwise f is set before the lock is released, so a later caller takes the
                    // queuing path above and does not start a second setup.
                    manager.f = true
                    manager.e.add(listener)
                }
                // Setup runs under a separate lock, manager.h. Because manager.d has already been
                // released, other callers can still queue while setup is in progress.
                synchronized(manager.h) {
                    try {
                        manager.b(app)
                        val client = manager.i
                        // The two client calls run only when manager.i is non-null after
                        // manager.b(app).
                        if (client != null) {
                            client.zzp(u2_2(manager))
                            manager.i.zzo(zzbwc())
                        }
                    } catch (e: RemoteException) {
                        // A RemoteException from either client call is handed to zh.j_2.h(5), and
                        // setup carries on with the steps below.
                        zh.j_2.h(5)
                    }
                    zzbjr.zza(app)
                    // Chooses where the rest of the startup runs. With zzblq.zza and the zzmX
                    // check both true, t2_2(manager, 1) goes to zh.b_2.a. Otherwise, if zzblq.zzb
                    // and the check are true, t2_2(manager, 0) goes to zh.b_2.b. In every other
                    // case manager.c() runs on the calling thread.
                    run threadChoice@{
                        if (zzblq.zza.zze() as Boolean) {
                            if (uh.s_2.e.c.zzd(zzbjr.zzmX) as Boolean) {
                                zh.j_2.a("Initializing on bg thread")
                                zh.b_2.a.execute(t2_2(manager, 1))
                                return@threadChoice
                            }
                        }
                        if (zzblq.zzb.zze() as Boolean) {
                            if (uh.s_2.e.c.zzd(zzbjr.zzmX) as Boolean) {
                                zh.b_2.b.execute(t2_2(manager, 0))
                            } else {
                                zh.j_2.a("Initializing on calling thread")
                                manager.c()
                            }
                        } else {
                            zh.j_2.a("Initializing on calling thread")
                            manager.c()
                        }
                    }
                    // return@threadChoice leaves only the inner block, so these three assignments
                    // run on every path that reached the second lock, the background paths
                    // included. Each of a, b and c gets its own s2_2 for one format: interstitial,
                    // rewarded and app-open.
                    manager.a = s2_2(app, nh.b_2.INTERSTITIAL)
                    manager.b = s2_2(app, nh.b_2.REWARDED)
                    manager.c = s2_2(app, nh.b_2.APP_OPEN_AD)
                }
            }
            Unit
        }

        11 -> {
            val presenter = target as AddCharacterPicturePresenter
            // Posts BookStateEvent, then ScrollEvent, then shows the empty state. The
            // CharacterPicture given to invoke is not used.
            presenter.eventBus().post2(BookStateEvent)
            presenter.eventBus().post2(ScrollEvent)
            presenter.viewState.showEmptyState()
            Unit
        }

        12 -> {
            val presenter = target as EditCharacterPicturePresenter
            // Unlike index 11, this branch sends the picture data to the view before the two
            // events are posted.
            presenter.viewState.showPictureData(presenter.book, presenter.character, presenter.picture, presenter.pictureIndex)
            presenter.eventBus().post2(BookStateEvent)
            presenter.eventBus().post2(ScrollEvent)
            Unit
        }

        // Runs the stored action on the calling thread as soon as this coroutine is invoked.
        13 -> {
            (target as DependencyAction).invoke()
            Unit
        }

        14 -> {
            val presenter = target as EditRelationTypePresenter
            // CancelEvent is posted first, then the progress is hidden and the empty state is
            // shown.
            presenter.eventBus().post2(CancelEvent)
            presenter.viewState.hideProgress()
            presenter.viewState.showEmptyState()
            Unit
        }

        15 -> {
            val presenter = target as EditBookPresenter
            presenter.viewState.hideProgress()
            // Keeps the same order as index 1 (hide progress, BookOpenedEvent, ScrollEvent) and
            // adds the empty state at the end.
            presenter.eventBus().post2(BookOpenedEvent(presenter.book))
            presenter.eventBus().post2(ScrollEvent)
            presenter.viewState.showEmptyState()
            Unit
        }

        16 -> {
            val heights = IntArray(2)
            val fragment = target as CodeEnterFragment
            try {
                val requestAgain: AppCompatTextView = (fragment.binding as CodeEnterBinding).requestAgainButton
                requestAgain.setTextColorRes(R.color.colorAccent)
                requestAgain.text = fragment.getString(R.string.request_again)
                requestAgain.requestLayout()
                // Here the start height comes from the height stored for requestAgainButtonLayout
                // in the motion layout's start constraint set, not from the view's current height
                // as in indexes 2 and 3.
                heights[0] = (fragment.binding as CodeEnterBinding).motionLayout.getConstraintSet(R.id.start).getConstraint(R.id.requestAgainButtonLayout).layout.mHeight
                (fragment.binding as CodeEnterBinding).requestAgainButton.measure(-2, -2)
                // The end height is the button measured with its new text. Both heights feed the
                // same 200 ms animation used by the other request-again branches.
                heights[1] = (fragment.binding as CodeEnterBinding).requestAgainButton.measuredHeight
                val animator = ValueAnimator.ofInt(*heights)
                animator.duration = 200L
                animator.addUpdateListener(CodeEnterAnimationListener(fragment, 1))
                animator.start()
                (fragment.binding as CodeEnterBinding).requestAgainButton.setOnClickListener(CodeEnterClickListener(fragment, 2))
            } catch (e: Exception) {
                // Unlike indexes 2 and 3, a failure here is printed to the error stream. The click
                // listener is still skipped when an earlier step throws.
                e.printStackTrace()
            }
            Unit
        }

        else -> {
            val fragment = target as OnboardingSwipeFragment
            // Any index that is not in 0..16 lands here. libraryArgs gets the values as written,
            // and its result goes to showBookInfo.
            fragment.showBookInfo(libraryArgs(7, false, false))
            Unit
        }
    }
}
