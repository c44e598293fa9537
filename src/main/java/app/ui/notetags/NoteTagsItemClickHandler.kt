/*
 * One item-click callback shared by several adapter lists, where kind decides how owner is cast
 * and which item types are handled. Every branch returns true once a handled item type matched and
 * false otherwise. Kind 0 posts the chosen note tag for the fragment's tag. Kinds 1 to 5 forward
 * to callbacks reached through the owner or the clicked item. Any other kind runs a bottom dialog
 * button's callback. If owner does not match the type its kind casts to, a ClassCastException
 * follows, in kinds 1, 2 and 5 even for unhandled items.
 */
package app.ui.notetags

import android.view.View

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter

import com.qualeren.app.ui.fragment.book.notes.tags.NoteTagsFragment

import app.event.TaggedNoteEvent

import app.ui.adapter.AddAppearanceItem
import app.ui.adapter.AddListElementItem
import app.ui.adapter.AppearanceItem
import app.ui.adapter.BottomDialogButtonItem
import app.ui.adapter.CharacterAppearanceItem
import app.ui.adapter.CharacterPersonalityItem
import app.ui.adapter.CharacterRelationsItem
import app.ui.adapter.ListElementItem
import app.ui.adapter.NoteTagItem
import app.ui.adapter.PersonalityFeatureItem
import app.ui.adapter.RelationItem
import app.ui.adapter.SearchResultItem
import app.ui.adapter.SearchTabItem
import app.ui.adapter.WorldFeatureSectionElementListItem

import com.google.android.material.bottomsheet.BottomSheetDialog as BottomDialog

class NoteTagsItemClickHandler(private val owner: Any, private val kind: Int) : (View?, IAdapter<GenericItem>, GenericItem, Int) -> Boolean {
  override operator fun invoke(view: View?, adapter: IAdapter<GenericItem>, item: GenericItem, position: Int): Boolean {
    return when(kind) {
      0 -> {
        if (item is NoteTagItem) {
          val presenter = (owner as NoteTagsFragment).presenter
          // Unlike the reset click, which sends null, this event carries the clicked item's
          // noteTag, and the empty state is shown after posting.
          presenter.eventBus.post(TaggedNoteEvent(presenter.tagId, item.noteTag))
          presenter.viewState.showEmptyState()
          return true
        }

        return false
      }
      1 -> {
        // This cast happens before the item check, so a wrong owner throws even when the click
        // would return false.
        val listener = (owner as CharacterAppearanceItem).listener
        if (item is AppearanceItem) {
          listener.invoke(item.feature)
          return true
        } else if (item is AddAppearanceItem) {
          listener.invoke(null)
          return true
        }

        return false
      }
      2 -> {
        val listener = (owner as CharacterPersonalityItem).listener
        if (item is PersonalityFeatureItem) {
          // listener may be null here, and a matched item still returns true with nothing invoked.
          listener?.invoke(item.personalityFeature)
          return true
        } else if (item is AddAppearanceItem) {
          listener?.invoke(null)
          return true
        }

        return false
      }
      3 -> {
        if (item is RelationItem) {
          (owner as CharacterRelationsItem).let { item.relationActions?.invoke(item.relationFeature) }
          return true
        }

        return false
      }
      5 -> {
        val element = (owner as WorldFeatureSectionElementListItem).element
        if (item is AddListElementItem) {
          (owner as WorldFeatureSectionElementListItem).actions?.invoke(element)
          return true
        } else if (item is ListElementItem) {
          (owner as WorldFeatureSectionElementListItem).swipeActions?.invoke(element, item.listElement.position.toInt())
          return true
        }

        return false
      }
      4 -> {
        if (item is SearchResultItem) {
          (owner as SearchTabItem).onEntryLongClick?.invoke(item.entry)
          return true
        }

        return false
      }
      else -> {
        if (item is BottomDialogButtonItem) {
          // Every kind other than 0 to 5 ends here, so owner must then be the BottomSheetDialog
          // that the button callback receives.
          item.bottomDialogAction.callback.invoke(owner as BottomDialog)
          return true
        }

        return false
      }
    }
  }
}
