/*
 * On a clamp the row always closes first; a CharacterItem then opens a delete confirmation inside
 * its CharactersFragment, while a FeatureTypeItem with kind 3, 5 or 6 hands its model to the row's
 * own onSwipeListener, cast to the listener type that matches the model's class. Any other item,
 * or any other kind for a FeatureTypeItem, ends after the reset. The begin and sticky-edge
 * callbacks are empty, so only the clamp does anything.
 */
package app.support

import androidx.fragment.app.FragmentManager
import app.dispatch4.DialogResultCallback
import app.ui.adapter.CharacterItem
import app.ui.adapter.FeatureTypeItem
import app.ui.groups.BookGroupListener
import app.ui.appearance.AppearanceTypeListener
import app.ui.personality.PersonalityTypeListener
import app.ui.relation.RelationTypeListener
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.characters.CharactersFragment
import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.PersonalityFeatureType
import com.qualeren.domain.model.RelationFeatureType
import dialog.DialogAction
import dialog.DialogType
import dialogs.showDialog
import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * A row swiped to its clamp: appearance types (kind 3), book groups (kind 5), personality and relation
 * types (kind 6) go to their delete action (the row's listener, for relation types with the delete
 * flag); a character (kind 5) asks before its delete (DialogResultCallback 17); other rows just close again.
 */
class SwipeListener(val kind: Int, val swipeLayout: SwipeLayout, val item: Any) : SwipeLayout.OnSwipeListener {

    override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onSwipeClampReached(swipeLayout: SwipeLayout, moveToRight: Boolean) {
        // This is the callback's parameter, which shadows the property of the same name; the reset
        // runs before every branch, so the row closes even when nothing else happens.
        swipeLayout.reset()
        // Characters are tested before the kind check, so they get the dialog whatever kind was
        // passed in.
        if (item is CharacterItem) return confirmDelete(item)
        val row = item as? FeatureTypeItem ?: return
        // The kind check applies only to FeatureTypeItem rows; a row of any other kind just stays
        // closed.
        if (kind != 3 && kind != 5 && kind != 6) return
        // A null onSwipeListener skips the call, and a model of another class matches no branch.
        // Relation types get a second argument, true, that no other type receives.
        when (val model = row.model) {
            is BookGroup -> (row.onSwipeListener as BookGroupListener?)?.invoke(model)
            is AppearanceFeatureType -> (row.onSwipeListener as AppearanceTypeListener?)?.invoke(model)
            is PersonalityFeatureType -> (row.onSwipeListener as PersonalityTypeListener?)?.invoke(model)
            is RelationFeatureType -> (row.onSwipeListener as RelationTypeListener?)?.invoke(model, true)
        }
    }

    private fun confirmDelete(row: CharacterItem) {
        // No parameter shadows swipeLayout here, so this is the constructor's layout; findFragment
        // walks up from it to the hosting CharactersFragment.
        val fragment = FragmentManager.findFragment<CharactersFragment>(swipeLayout)
        // Cancel does nothing, so the character stays. Delete passes code 17, the fragment and the
        // row's character to DialogResultCallback.
        showDialog(
            fragment.requireContext(),
            DialogType.DELETE,
            fragment.getString(R.string.delete_character_header),
            fragment.getString(R.string.delete_character_message),
            false,
            listOf(
                DialogAction(fragment.getString(R.string.cancel)) {},
                DialogAction(fragment.getString(R.string.delete), DialogResultCallback(17, fragment, row.character))
            )
        )
    }

    override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
}
