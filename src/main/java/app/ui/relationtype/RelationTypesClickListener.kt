/*
 * Handles two clicks on the relation-types list, chosen by `kind`: 0 asks the presenter's view
 * state to open an EditRelationTypeFragment screen with null under "RELATION_FEATURE_TYPE", and
 * any other value calls the fragment's onRefresh.
 */
package app.ui.relationtype

import app.screens.ScreenFactory
import android.view.View
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.EditRelationTypeFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.RelationTypesFragment

class RelationTypesClickListener(
    val fragment: RelationTypesFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (kind) {

            0 -> {
                fragment.presenter.viewState.showBook(
                    ScreenFactory.create(
                        EditRelationTypeFragment::class,
                        "RELATION_FEATURE_TYPE" to null
                    )
                )
            }

            else -> {
                fragment.onRefresh()
            }
        }
    }

}
