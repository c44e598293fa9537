package app.coroutines

import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter
import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment

import analytics.metrica.AnalyticsEvent
import app.presentation.relationscheme.ResetRelationsCoroutine
import app.relation.RelationSchemeSuspendAction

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
     * Kind 2 parses scheme text; any other kind saves the parsed scheme.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Kinds 0, 1 and 3 (the scene tag, summary and relation saves) are launched by no screen
            // any more; their presenters save on their own.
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
                    withContext(Dispatchers.Main, RelationSchemeSuspendAction(fragment, 4))
                }
            }
            else -> {
                val presenter = first as RelationSchemePresenter
                val useCase = presenter.saveSchemeUseCase
                val bookUuid = presenter.bookUuid
                val jsonObject = second as JSONObject
                val params = Pair(bookUuid, jsonObject)
                val result = useCase.fetchResultWith(params)
                // Both outcomes go to ResetRelationsCoroutine: reset on success, resetAlt on error.
                val reset = ResetRelationsCoroutine(flag, presenter)
                result.onResult({ reset.reset() }, { with(reset) { it.resetAlt() } })
            }
        }
    }
}
