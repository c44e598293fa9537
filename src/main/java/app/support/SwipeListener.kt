package app.support

import app.ui.adapter.FeatureTypeItem
import app.ui.appearance.AppearanceTypeListener
import app.ui.personality.PersonalityTypeListener
import app.ui.relation.RelationTypeListener
import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.PersonalityFeatureType
import com.qualeren.domain.model.RelationFeatureType
import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * A row swiped to its clamp: appearance types (kind 3), personality and relation types (kind 6) go
 * to their delete action (the row's listener, for relation types with the delete flag); other rows
 * just close again.
 */
class SwipeListener(val kind: Int, val swipeLayout: SwipeLayout, val item: Any) : SwipeLayout.OnSwipeListener {

    override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onSwipeClampReached(swipeLayout: SwipeLayout, moveToRight: Boolean) {
        swipeLayout.reset()
        val row = item as? FeatureTypeItem ?: return
        if (kind != 3 && kind != 6) return
        when (val model = row.model) {
            is AppearanceFeatureType -> (row.onSwipeListener as AppearanceTypeListener?)?.invoke(model)
            is PersonalityFeatureType -> (row.onSwipeListener as PersonalityTypeListener?)?.invoke(model)
            is RelationFeatureType -> (row.onSwipeListener as RelationTypeListener?)?.invoke(model, true)
        }
    }

    override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
}
