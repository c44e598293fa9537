/*
 * Handles a long press on a list row in one of two ways chosen by kind: kind 0 passes a note
 * item's note to its onFileClick, and any other kind opens the relation type editor through the
 * presenter of the hosting RelationTypesFragment, passing the row's feature under the key
 * RELATION_FEATURE_TYPE.
 */
package app.ui.adapter

import app.screens.ScreenFactory
import android.view.View
import com.qualeren.app.ui.base.BaseItem
import app.delegate.TypedDelegate
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.EditRelationTypeFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.RelationTypesFragment
import com.qualeren.domain.model.RelationFeatureType

class LongClickAction(
    val target: BaseItem<*>,
    val kind: Int,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        when (kind) {
            0 -> {
                with(target as NoteItem) {
                    onFileClick(note)
                }
            }

            else -> {
                // Each cast in this chain throws ClassCastException if the target, its callback or
                // that callback's delegate has another type.
                with(target as FeatureTypeItem) {
                    ((callback as TypedDelegate).delegate as RelationTypesFragment).presenter.viewState.showBook(
                        ScreenFactory.create(
                            EditRelationTypeFragment::class,
                            Pair(
                                "RELATION_FEATURE_TYPE",
                                feature as RelationFeatureType,
                            ),
                        ),
                    )
                }
            }
        }
        // Returning true marks the long press as consumed for every kind.
        return true
    }
}
