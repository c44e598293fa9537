/*
 * Runs one of several coroutine bodies, picked by kind, that finish work for presenters, an
 * image-cropping view or a stored preference once an earlier step has produced a result. The first
 * constructor stores an owner, a captured value and kind, and the second fixes kind 13 around a
 * PrefValue and a value to store. create makes a fresh copy for each call and places the call's
 * first argument in input, or in owner for kind 13, and invoke runs that copy at once. Kinds up to
 * 12 update view state, route errors or choose between a confirmation and a delete, while kinds 13
 * and above write a string to SharedPreferences with commit and return its Boolean result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.book.support

import android.net.Uri
import app.book.BookFolderResult
import app.callback.ClickHandler
import app.codeentry.CodeEnterCallback
import app.event.TypesUpdatedEvent
import app.flow.UseCaseResult
import app.listeners.ActionCallback
import app.prefs.AppPreferences
import app.prefs.SessionCache
import app.prefs2.PrefValue
import app.prefs2.StringPreference
import app.usecase.NotEmptyCheckResult
import app.usecase.NotEmptyResult
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.qualeren.app.presentation.auth.AuthPresenter
import com.qualeren.app.presentation.auth.email.CodeEnterPresenter
import com.qualeren.app.presentation.book.characters.edit.personality.EditPersonalityPresenter
import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter
import com.qualeren.app.presentation.book.edit.EditBookPresenter
import com.qualeren.app.presentation.book.steps.StepsPresenter
import com.qualeren.app.presentation.library.LibraryPresenter
import com.qualeren.app.presentation.library.group.ManageGroupsPresenter
import com.qualeren.app.presentation.onboarding.OnboardingEnterNamePresenter
import com.qualeren.app.presentation.share.SharingPresenter
import com.qualeren.data.network.model.UserModel
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Holds the coroutine bodies of several presenters and helpers; [kind] selects which body runs.
 */
class PresenterContinuation : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * Selects the branch in invokeSuspend and whether invoke returns Unit (0 to 12) or the
     * branch's own result (13 and above).
     */
    private val kind: Int
    /**
     * Mutable because create sets it to the call argument for kind 13, where the constructor
     * leaves it null.
     */
    private var owner: Any?
    private val value: Any?
    private var input: Any? = null

    /**
     * The 2 passed to super is the arity, matching the two-argument function type this class
     * implements.
     */
    constructor(
        owner: Any?,
        value: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.owner = owner
        this.value = value
    }

    /**
     * Kind 13 keeps the preference in value and the object to serialize in input, so owner is free
     * to receive the call argument.
     */
    constructor(
        preference: PrefValue,
        input: Any?,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        kind = 13
        owner = null
        value = preference
        this.input = input
    }

    /**
     * A new instance per call keeps one run's argument from overwriting another's, since the
     * argument goes into a field rather than a parameter.
     */
    override fun create(argument: Any?, completion: Continuation<*>): Continuation<Unit> {
        completion as Continuation<Any?>
        if (kind == 13) {
            return PresenterContinuation(value as PrefValue, input, completion).also { it.owner = argument }
        }
        return PresenterContinuation(owner, value, completion, kind).also { it.input = argument }
    }

    /**
     * p2 must be a Continuation or the cast throws, and for kinds up to 12 the body's return value
     * is dropped.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = create(p1, p2 as Continuation<*>) as PresenterContinuation
        if (kind <= 12) {
            continuation.invokeSuspend(Result.success(Unit))
            return Unit
        }
        return continuation.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure handed in as result before any branch touches the fields.
        result.getOrThrow()
        when (kind) {
            0 -> {
                val presenter = owner as StepsPresenter

                presenter.viewState.hideProgress()
                val path = (value as Uri).lastPathSegment
                // The pattern removes everything up to and including the first colon, so a segment
                // "abc:notes.txt" gives "notes.txt", while "abc:" gives an empty name.
                val name = path?.let { Pattern.compile("^[^:]+:").matcher(it).replaceAll("") }
                // name is null only when path is null, so the fallback runs just for an empty name
                // such as the "abc:" case.
                val fileName =
                    if (name.isNullOrEmpty() && path != null) pu.k_2.P0(path, ':')
                    else name

                // input holds the argument create received, here the folder result whose fileUri
                // is passed on.
                val r = input as BookFolderResult
                presenter.viewState.onFileReady(r.fileUri, fileName)
            }

            1 -> {
                val book = value as Book
                val presenter = owner as LibraryPresenter
                val r = input as NotEmptyCheckResult

                // A non-empty book needs the user's confirmation, and an empty one is deleted
                // straight away.
                if (r.notEmpty) {
                    presenter.viewState.showDeleteConfirmation(book)
                } else presenter.deleteBook(book)
            }

            2 -> {
                val group = value as BookGroup
                val presenter = owner as LibraryPresenter
                val r = input as NotEmptyResult

                // Same choice as kind 1, but for a group and its NotEmptyResult.
                if (r.notEmpty) {
                    presenter.viewState.showDeleteGroupConfirmation(group)
                } else presenter.deleteBookGroup(group)
            }

            3 -> {
                val group = value as BookGroup
                val presenter = owner as ManageGroupsPresenter
                val r = input as NotEmptyResult

                if (r.notEmpty) {
                    presenter.viewState.showDeleteGroupConfirmation(group)
                } else presenter.deleteGroup(group)
            }

            4 -> {
                val exception = input as Exception
                // The stack trace is printed before progress is hidden and the error is handed on
                // with the email and a ClickHandler of kind 11.
                exception.printStackTrace()

                val presenter = owner as AuthPresenter
                val email = value as String
                presenter.viewState.hideProgress()

                (presenter.resourceHolder.value as ErrorHandler).handleError(
                    exception,
                    email,
                    ClickHandler(11, exception, presenter)
                )
            }

            5 -> {
                val exception = input as Exception
                val presenter = owner as OnboardingEnterNamePresenter

                presenter.viewState.hideProgress()
                // After the error is handled, the name is still written to the USER_NAME
                // preference and to the stored user, and the uploaded flag is set to false.
                presenter.errorHandler.handleError(exception, null, ActionCallback(presenter, 1))
                val name = value as String
                (presenter.resourceProvider.value as AppPreferences).preferences.getString("USER_NAME")
                    .set(name)
                // When no user is stored, the name assignment is skipped and null is written back.
                val user =
                    (presenter.resourceProvider.value as AppPreferences).user().get() as UserModel?
                user?.name = name
                (presenter.resourceProvider.value as AppPreferences).user().set(user)
                (presenter.resourceProvider.value as AppPreferences).preferences.getBoolean(
                    "IS_USER_NAME_UPLOADED",
                    true
                ).set(false)
            }

            6 -> {
                val exception = input as Exception
                val presenter = owner as CodeEnterPresenter

                presenter.errorHandler.handleError(exception, value as String, CodeEnterCallback(presenter, 1))
            }

            7 -> {
                val cropResult = value as lb.a_2
                var handled = false

                // Work happens only while the scope is active and the owner still yields a view;
                // otherwise handled stays false.
                if ((input as CoroutineScope).isActive) {
                    val view = (owner as lb.c_2).d.get() as CropImageView?
                    if (view != null) {
                        view.N = null
                        view.j()
                        val listener = view.D
                        if (listener != null) {
                            val uri = cropResult.b
                            val error = cropResult.c
                            view.cropPoints
                            view.cropRect
                            view.wholeImageRect
                            view.rotatedDegrees
                            (listener as CropImageActivity).N1(uri, error, cropResult.d)
                        }
                        // Marked handled even when no listener was set, so in that case the result
                        // is not recycled.
                        handled = true
                    }
                }
                // recycle is called only on the path where no view took the result.
                if (!handled) {
                    cropResult.a?.recycle()
                }
            }

            8 -> {
                val loadResult = value as lb.d_2
                var handled = false

                // Same guard as kind 7: an inactive scope or a missing view leaves handled false.
                if ((input as CoroutineScope).isActive) {
                    val view = (owner as lb.e_2).g.get() as CropImageView?
                    if (view != null) {
                        view.M = null
                        view.j()
                        val error = loadResult.g
                        // The view's fields and h are updated only when the load carried no error.
                        if (error == null) {
                            view.l = loadResult.d
                            view.n = loadResult.e
                            view.o = loadResult.f
                            view.h(loadResult.b, 0, loadResult.a, loadResult.c, loadResult.d)
                        }
                        val listener = view.C
                        if (listener != null) {
                            val activity = listener as CropImageActivity
                            // On success the options' rectangle and a positive rotation are
                            // applied to the activity's view, then M1 runs if i0 is set; on error
                            // N1 gets a null uri.
                            if (error == null) {
                                val rect = activity.cropImageOptions.Y
                                if (rect != null) {
                                    activity.e?.cropRect = rect
                                }
                                val degrees = activity.cropImageOptions.Z
                                if (degrees > 0) {
                                    activity.e?.rotatedDegrees = degrees
                                }
                                if (activity.cropImageOptions.i0) {
                                    activity.M1()
                                }
                            } else {
                                activity.N1(null, error, 1)
                            }
                        }
                        handled = true
                    }
                }
                if (!handled) {
                    loadResult.b?.recycle()
                }
            }

            9 -> {
                (owner as Ref.BooleanRef).element = true

                val exception = input as Exception
                val presenter = value as EditPersonalityPresenter
                presenter.viewState.hideProgress()
                presenter.errorHandler.handleError(exception, null, ActionCallback(presenter, 1))
                presenter.viewState.close()
            }

            10 -> {
                val presenter = value as SharingPresenter

                val books = input as List<*>?
                ArrayList<Any?>().apply {
                    // Books from the group named "Unsorted", passed through er.r_2.Q0, come first;
                    // a missing list or group adds nothing.
                    addAll(
                        ((owner as UseCaseResult<*>).data as List<*>?)
                            ?.find { (it as BookGroup).name == "Unsorted" }
                            ?.let { (it as BookGroup).books }
                            ?.let { er.r_2.Q0(it) as Collection<*> }
                            ?: emptyList<Any?>()
                    )
                    // Then every book whose groupId is 0 is appended, with no check for books
                    // already added from the first list.
                    addAll(
                        books?.filter { (it as Book).groupId == 0L }
                            ?: emptyList<Any?>()
                    )
                }.let {
                    // The new selection replaces the old one before the view is given both the
                    // items and the selection.
                    presenter.sharedSelection = it
                    presenter.viewState.showBooks(presenter.sharedItems, presenter.sharedSelection)
                }
            }

            11 -> {
                val presenter = owner as EditRelationTypePresenter

                // The event is posted before the view closes, so anything listening sees the
                // update first.
                presenter.eventBus().post(TypesUpdatedEvent())

                presenter.viewState.hideProgress()
                presenter.viewState.close()
            }

            12 -> {
                val presenter = owner as EditBookPresenter
                val r = input as NotEmptyCheckResult

                // Like kind 1, except the delete call takes no argument and uses the presenter's
                // own book.
                if (r.notEmpty) {
                    presenter.viewState.showDeleteConfirmation(value as Book)
                } else presenter.deleteBook()
            }

            13 -> {
                val preference = value as PrefValue
                // commit writes synchronously and its Boolean success becomes the return value of
                // invokeSuspend and invoke.
                return preference.sharedPreferences.edit()
                    .putString(
                        preference.key,
                        SessionCache.serialize(input)
                    )
                    .commit()
            }

            14 -> {
                val preference = owner as StringPreference
                return preference.sharedPreferences.edit()
                    .putString(preference.key, value as String)
                    .commit()
            }

            else -> {
                // Catches every kind above 14 and treats owner as a PrefValue and value as the
                // string to store.
                val preference = owner as PrefValue
                return preference.sharedPreferences.edit()
                    .putString(
                        preference.key,
                        value as String
                    )
                    .commit()
            }
        }
        // Only kinds 0 to 12 reach this line; every other branch returns from inside the when.
        return Unit
    }
}
