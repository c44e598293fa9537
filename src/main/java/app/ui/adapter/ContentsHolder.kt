package app.ui.adapter

import android.view.View
import app.ui.relation.RelationTypeListener
import com.qualeren.domain.model.RelationFeatureType

/**
 * Long click on a relation-type row (kind 1): the row's listener gets the type with the delete
 * flag set.
 */
class ContentsHolder(val item: FeatureTypeItem, val kind: Int) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        (item.onSwipeListener as RelationTypeListener?)?.invoke(item.model as RelationFeatureType, true)
        return true
    }
}
