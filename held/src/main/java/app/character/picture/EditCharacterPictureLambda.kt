/*
 * A no-argument function switched by index: 0 opens the subscriptions screen through the fragment
 * and returns Unit; any other index returns ListUtils.of applied to the delegate's value for
 * adapterProperties[0].
 */
package app.character.picture

import com.qualeren.app.ui.fragment.book.characters.edit.gallery.EditCharacterPictureFragment
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment
import lists.ListUtils
import screens.record

class EditCharacterPictureLambda(val fragment: EditCharacterPictureFragment, val index: Int) : () -> Any {
  override fun invoke(): Any = when(index)
  {    0-> {
        fragment.navigateTo(record(SubscriptionsFragment::class))
        Unit
      }
    else->
      ListUtils.of(fragment.itemAdapterDelegate.getValue(EditCharacterPictureFragment.adapterProperties[0]))
  }
}
