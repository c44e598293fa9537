/*
 * Maps clicks on the edit-relation screen to presenter calls by kind: reloading the relation,
 * opening the character or relation-type lists after logging an analytics event, toggling
 * two-sidedness, and refreshing the fragment for any other kind.
 */
package app.ui.click

import analytics.metrica.AnalyticsEvent
import android.view.View
import com.qualeren.app.ui.fragment.book.characters.edit.relation.edit.EditRelationFragment
import kotlinx.coroutines.launch
import moxy.presenterScope

class RelationClickListener(
    val fragment: EditRelationFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.presenter.run {
                // Progress is hidden before the reload coroutine is launched, not when it
                // finishes.
                viewState.hideProgress()
                presenterScope.launch { loadRelation(false) }
            }

            1 -> fragment.presenter.run {
                val e = AnalyticsEvent.EDIT_RELATION_PICK_CHARACTER_CLICK
                analytics.logEvent(e)
                presenterScope.launch { loadCharacterList(null) }
            }

            2 -> fragment.presenter.run {
                val e = AnalyticsEvent.EDIT_RELATION_PICK_RELATION_TYPE_CLICK
                analytics.logEvent(e)
                presenterScope.launch { loadRelationTypeList(false) }
            }

            3 -> fragment.presenter.run {
                // The flag is flipped in place on the presenter's relationFeature, and update()
                // then applies it.
                relationFeature.isTwoSided = !relationFeature.isTwoSided
                update()
            }

            else -> fragment.onRefresh()
        }
    }
}
