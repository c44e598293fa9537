package app.coroutines

import com.qualeren.app.presentation.book.characters.edit.relation.edit.EditRelationPresenter
import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter
import com.qualeren.app.presentation.book.scenes.tags.EditSceneTagPresenter
import com.qualeren.app.presentation.book.summary.SummaryPresenter
import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment
import com.qualeren.domain.model.Book

import analytics.metrica.AnalyticsEvent
import app.flow.DispatchedSource
import app.relation.EditRelationErrorAction
import app.presentation.relationscheme.ResetRelationsCoroutine
import app.relation.RelationSchemeSuspendAction
import app.usecase.BookUpdateParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import moxy.presenterScope

import org.json.JSONObject

/**
 * Loads or saves data through a use case and hands the result to the matching presenter; [kind] selects the flow.
 */
class PresenterLoadAction(
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kinds 0, 1 and 3 subscribe to a use case with paired success and error handlers; kind 2
     * parses scheme text; any other kind saves the parsed scheme.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val presenter = second as EditSceneTagPresenter
                val source = first as DispatchedSource
                val tag = presenter.tag
                val result = source.flowFor(tag)
                // flag decides whether the success handler posts NextEvent (true) or
                // SceneTagRemovedEvent (false).
                val onSuccess = PresenterSaveAction(presenter, flag, 0)
                val onError = SceneTagLoadAction(presenter, null, 1)
                result.onResult(onSuccess, onError)
            }
            1 -> {
                val book = second as Book
                val presenter = first as SummaryPresenter
                val useCase = presenter.updateBookUseCase
                val params = BookUpdateParams(book, false)
                val result = useCase.flowFor(params)
                val onSuccess = PresenterSaveAction(presenter, book, flag)
                val onError = SummaryLoadAction(presenter, null, 3)
                result.onResult(onSuccess, onError)
            }
            2 -> {
                val text = first as String?
                val fragment = second as RelationSchemeFragment
                // The literal text "null" is treated the same as no text.
                if (text != null && text != "null") {
                    // Backslash-slash pairs are dropped whole, then every remaining backslash,
                    // e.g. {\"a\":1} becomes {"a":1}.
                    val cleaned = text.replace("\\/", "").replace("\\", "")
                    // Keep only the JSON object between the first '{' and the last '}'
                    val json = cleaned.substring(cleaned.indexOf("{"), cleaned.lastIndexOf("}") + 1)
                    // Throws if the text has no braces or the slice is not valid JSON.
                    val jsonObject = JSONObject(json)
                    val presenter = fragment.presenter
                    presenter.analytics.logEvent(AnalyticsEvent.RELATION_SCHEME_SAVE)
                    // The save runs as a separate IO coroutine in the presenter scope; this call
                    // does not wait for it.
                    presenter.presenterScope.launch(Dispatchers.IO,
                        block = PresenterLoadAction(presenter, jsonObject, flag, 4))
                } else if (flag) {
                    // Without text, the fragment is updated on the main thread only when flag is
                    // true.
                    withContext(Dispatchers.Main, RelationSchemeSuspendAction(fragment, null, 4))
                }
            }
            3 -> {
                val presenter = second as EditRelationPresenter
                val source = first as DispatchedSource
                val feature = presenter.relationFeature
                val result = source.flowFor(feature)
                val onSuccess = PresenterSaveAction(presenter, flag, 4)
                val onError = EditRelationErrorAction(presenter, null, 0)
                result.onResult(onSuccess, onError)
            }
            else -> {
                val presenter = first as RelationSchemePresenter
                val useCase = presenter.saveSchemeUseCase
                val bookUuid = presenter.bookUuid
                val jsonObject = second as JSONObject
                val params = Pair(bookUuid, jsonObject)
                val result = useCase.flowFor(params)
                // Both outcomes go to ResetRelationsCoroutine; the last argument, 0 or 1, tells
                // success from error.
                val onSuccess = ResetRelationsCoroutine(flag, presenter, null, 0)
                val onError = ResetRelationsCoroutine(flag, presenter, null, 1)
                result.onResult(onSuccess, onError)
            }
        }
    }
}
