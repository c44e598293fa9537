/*
 * Sets the localized names of relation feature types in place, then refreshes the legend on the
 * main thread.
 */
package app.presentation.relationscheme

import android.content.Context
import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter
import com.qualeren.domain.model.RelationFeatureType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeatureNameLoader(val types: ArrayList<RelationFeatureType>, val presenter: RelationSchemePresenter, val context: Context) {

    suspend fun load() {
        for (type in types) {
            val name = presenter.relationTypes.value.getByUuid(type.uuid)
            // A uuid with no matching relation type gets an empty name, replacing any earlier one.
            type.name = name?.getLocalizedName(context) ?: ""
        }
        // The legend is drawn only after every name is set, on Main because it touches the view.
        withContext(Dispatchers.Main) { presenter.viewState.populateLegend() }
    }
}
