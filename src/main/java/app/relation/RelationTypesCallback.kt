/*
 * Receives the string result of a WebView script call and decodes it as a JSON list of relation
 * feature types. It stores the converted list on the fragment, where SchemeClickListener's default
 * branch later serializes it back to the page.
 */
package app.relation

import android.webkit.ValueCallback
import analytics.metrica.AnalyticsEvent
import app.presentation.relationscheme.FeatureNameLoader
import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment
import com.qualeren.data.network.model.RelationFeatureTypeModelJson
import com.qualeren.data.network.model.toRelationFeatureType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import moxy.presenterScope

class RelationTypesCallback(private val fragment: RelationSchemeFragment):  ValueCallback<String?> {

    override fun onReceiveValue(value: String?) {
        // A script that yields null or undefined arrives as the text null. That case and an empty
        // string return early and leave relationTypes unchanged.
        if (value == null || value == "null" || value.isEmpty()) {
            return
        }
        val decoder = Json { isLenient = true; ignoreUnknownKeys = true }
            .decodeFromString<List<RelationFeatureTypeModelJson>>(value)
        val schemeRelationTypes = decoder
            .mapTo(ArrayList(decoder.size)) { it.toRelationFeatureType() }
        fragment.relationTypes = schemeRelationTypes
        // An empty list is still stored. The isAdded check keeps requireContext from throwing when
        // the fragment is detached.
        if (schemeRelationTypes.isNotEmpty() && fragment.isAdded) {
            val p = fragment.presenter
            val context = fragment.requireContext()
            p.analytics.logEvent(AnalyticsEvent.RELATION_SCHEME_ADD_NAMES_TO_RELATION_TYPES)
            with(p.presenterScope) {
                launch(Dispatchers.IO) { FeatureNameLoader(schemeRelationTypes, p, context).load() }
            }
        }
    }


}
