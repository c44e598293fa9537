/*
 * Runs one of three presenter jobs as a resumable suspend lambda, with `caseIndex` choosing which
 * one. In case 0 it fetches a book-folder result for a URI on `StepsPresenter`, then hands that
 * result to `onResult` with a success continuation and a `BookStepsLambda` error handler. Case 1
 * collects the `ObserveBookUseCase` flow for `noteId` into a `BookStateCollector`. Any other index
 * loads a note through `LoadNotesByBookUseCase`, then either selects a tag or opens the note on
 * `NotesPresenter`. `state` records the suspension point, so when a call returns
 * `COROUTINE_SUSPENDED` the later `invokeSuspend` call continues after that point with the
 * delivered result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.book.support

import android.net.Uri
import app.book.BookFolderParameters
import app.book.BookFolderUriUseCase
import app.book.mvp.BookStateCollector
import app.flow.UseCaseResult
import app.usecase.ObserveBookUseCase
import com.bumptech.glide.d_2
import com.qualeren.app.presentation.book.notes.NotesPresenter
import com.qualeren.app.presentation.book.steps.StepsPresenter
import com.qualeren.app.presentation.book.world.WorldFeaturePresenter
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import com.qualeren.domain.model.Note
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import note.usecase.LoadNotesByBookUseCase
import util.CollectionUtils

/**
 * `argument` is a `Uri` when `caseIndex` is 0 and a `String` otherwise; a mismatched presenter or
 * argument type fails with a `ClassCastException` at the cast in `invokeSuspend`.
 */
class BookPresenterCoroutine private constructor(
    val caseIndex: Int,
    val presenter: BaseBookPresenter,
    val argument: Comparable<*>,
    val noteId: Long,
    completion: Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    // 0: not started, 1: waiting for the use case, 2: waiting for the result handling
    var state: Int = 0

    /**
     * Fixes `caseIndex` at 0, the folder fetch for a steps presenter.
     */
    constructor(presenter: StepsPresenter, uri: Uri, noteId: Long, completion: Continuation<Any?>?) :
        this(0, presenter, uri, noteId, completion)

    /**
     * `caseIndex` 1 expects a `WorldFeaturePresenter`; every other value besides 0 expects a
     * `NotesPresenter`.
     */
    constructor(presenter: BaseBookPresenter, noteId: Long, argument: String, completion: Continuation<Any?>?, caseIndex: Int) :
        this(caseIndex, presenter, argument, noteId, completion)

    /**
     * Each `invoke` goes through here, so every run starts from a fresh copy with `state` 0;
     * `value` is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): BookPresenterCoroutine =
        BookPresenterCoroutine(caseIndex, presenter, argument, noteId, completion as Continuation<Any?>)
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        create(scope, completion).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                val uri = argument as Uri
                val stepsPresenter = presenter as StepsPresenter
                // On resume, state 1 falls through to handle the fetched result, while state 2
                // means `onResult` already finished, so it returns `Unit`; any other state throws.
                if (state != 0) { if (state != 1) { if (state != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine"); d_2.K(outcome); return Unit }; d_2.K(outcome) }
                else {
                    d_2.K(outcome)
                    val source = (stepsPresenter.bookFolderUriUseCaseLazy as Lazy<BookFolderUriUseCase>).value
                    val params = BookFolderParameters(uri, noteId)
                    // Set before the call, so that a suspended fetch resumes into the state-1 path
                    // carrying its result.
                    state = 1
                    outcome = source.fetchResultWith(params, this)
                    if (outcome === suspended) return suspended
                }
                val folderResult = outcome as UseCaseResult<*>
                val successContinuation = PresenterContinuation(stepsPresenter, uri, null, 0)
                // Error handler case 0 sends a `SecurityException` back to export-folder selection
                // and sends other errors to the error handler.
                val errorFunction = BookStepsLambda(stepsPresenter, null, 0)
                state = 2
                if (folderResult.onResult(successContinuation, errorFunction, this) === suspended) return suspended
            }
            1 -> {
                val worldPresenter = presenter as WorldFeaturePresenter
                if (state != 0) { if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine"); d_2.K(outcome) }
                else {
                    d_2.K(outcome)
                    // `noteId` here identifies the book whose flow is observed; the collector also
                    // receives `argument` as a `String`.
                    val flow = (worldPresenter.observeBookUseCaseLazy as Lazy<ObserveBookUseCase>).value.observe(noteId)
                    val collector = BookStateCollector(1, worldPresenter, argument as String)
                    state = 1
                    if (flow.collect(collector, this) === suspended) return suspended
                }
            }
            else -> {
                val notesPresenter = presenter as NotesPresenter
                if (state != 0) { if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine"); d_2.K(outcome) }
                else {
                    d_2.K(outcome)
                    // Skips loading when editing is active and `editingNoteId` equals the id of
                    // the note `CollectionUtils.takeItem` returns, clearing the id to -1 first.
                    if (notesPresenter.isEditing && notesPresenter.editingNoteId == (CollectionUtils.takeItem(notesPresenter.notes) as Note).id) { notesPresenter.editingNoteId = -1L; return Unit }
                    val source = (notesPresenter.loadNotesUseCaseLazy as Lazy<LoadNotesByBookUseCase>).value
                    state = 1
                    outcome = source.fetchResultWith(noteId, this)
                    if (outcome === suspended) return suspended
                }
                // A null note selects nothing, but the flow still reaches the `editingNoteId`
                // reset below.
                val note = (outcome as UseCaseResult<*>).data as Note?
                if (note != null) {
                    val tagName = argument as String
                    // Picks the first tag whose name equals `argument`; if none matches, the
                    // selection and tag state stay unchanged.
                    if (!notesPresenter.isEditing || notesPresenter.editingNoteId == (CollectionUtils.takeItem(notesPresenter.notes) as Note).id) {
                        val tag = note.tags.firstOrNull { it.name == tagName }
                        if (tag != null) { notesPresenter.selectedTag = tag; notesPresenter.tagState.update(false) }
                    } else notesPresenter.onNoteClick(note)
                }
                // Reached on every path after a finished load, including a null note.
                notesPresenter.editingNoteId = -1L
            }
        }
        return Unit
    }
}
