/*
 * Handles the three buttons of the relation-type editor, chosen by `kind`. 0 leaves the screen
 * through the router, 1 launches EditRelationTypeLoadJob in the presenter's scope, and any other
 * value saves. Saving works on the presenter's relationFeatureType: a blank name hides the
 * progress again and shows a message, an id of 0L means a new type, and any other id means an
 * update. Both save paths launch SaveRelationTypeSuspend with the trimmed name and differ only in
 * the last argument, 0 for new and 1 for existing.
 */
package app.ui.relationtype

import analytics.metrica.AnalyticsEvent
import android.view.View
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.EditRelationTypeFragment
import kotlinx.coroutines.launch
import app.messages.SystemMessenger
import moxy.presenterScope
import app.relation.view.EditRelationTypeLoadJob
import app.relation.view.SaveRelationTypeSuspend
import su.o0_2

class EditRelationTypeClickListener(
    val fragment: EditRelationTypeFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {

        when (kind) {
            0 -> {
                fragment.router.exit()
            }

            1 -> {
                val presenter = fragment.presenter
                presenter.presenterScope.launch(o0_2.c, block = EditRelationTypeLoadJob(presenter, null, 1))
            }

            else -> {
                val presenter = fragment.presenter
                val context = fragment.requireContext()
                // Progress is shown before validation, so the blank-name branch must hide it
                // again.
                presenter.viewState.showProgress()
                presenter.analytics.logEvent(AnalyticsEvent.EDIT_RELATION_TYPE_SAVE_CLICK)
                if (presenter.relationFeatureType.name.isBlank()) {
                    presenter.viewState.hideProgress()
                    presenter.messenger.showMessageRes(R.string.relation_type_name_required)
                } else if (presenter.relationFeatureType.id == 0L) {
                    // New relation type
                    val relationFeatureType = presenter.relationFeatureType
                    presenter.analytics.logEvent(AnalyticsEvent.EDIT_RELATION_TYPE_ADD_RELATION_TYPE)
                    // The text watcher stores the name untrimmed, so trimming happens here; for "
                    // Friend " the save is passed "Friend" alongside the relationFeatureType
                    // object.
                    val name = relationFeatureType.name.trim()
                    if (name.isNotBlank()) {
                        presenter.viewState.showProgress()
                        presenter.presenterScope.launch(
                            block = SaveRelationTypeSuspend(presenter, name, relationFeatureType, context, null, 0)
                        )
                    }
                } else {
                    // Existing relation type
                    val relationFeatureType = presenter.relationFeatureType
                    presenter.analytics.logEvent(AnalyticsEvent.EDIT_RELATION_TYPE_UPDATE_RELATION_TYPE)
                    val name = relationFeatureType.name.trim()
                    if (name.isNotBlank()) {
                        presenter.viewState.showProgress()
                        presenter.presenterScope.launch(
                            block = SaveRelationTypeSuspend(presenter, name, relationFeatureType, context, null, 1)
                        )
                    }
                }
            }
        }

    }

}
