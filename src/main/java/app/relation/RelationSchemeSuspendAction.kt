/*
 * Runs one of five fragment steps, chosen by caseIndex, as a suspend block that takes a
 * CoroutineScope. Every case returns Unit except case 1 when the WebView has no URL.
 */
package app.relation

import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment
import kotlinx.coroutines.CoroutineScope

class RelationSchemeSuspendAction(
        private val fragment: RelationSchemeFragment,
        private val caseIndex: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        var unit: Unit? = Unit
        when (caseIndex) {
            0 -> {
                fragment.requestRelationTypes()
            }

            1 -> {
                // Case 1 reloads the page the WebView currently shows. If it has none, nothing
                // loads and the block returns null instead of Unit.
                val url = fragment.binding!!.webView.url
                if (url != null) {
                    fragment.binding!!.webView.loadUrl(url)
                } else {
                    unit = null
                }
                return unit
            }

            2 -> {
                fragment.hideProgress()
            }

            3 -> {
                // Only a NullPointerException from hideProgress is caught here.
                try {
                    fragment.hideProgress()
                } catch (npe: NullPointerException) {
                    // Handle NullPointerException
                    npe.printStackTrace()
                }
                return unit
            }

            else -> {
                fragment.populateLegend()
            }
        }
        return unit
    }
}
