/*
 * Routes clicks from many list rows, dialogs and screens through one listener class, where the
 * kind number given at construction decides what the target is cast to and what runs. Most kinds
 * pass a model stored on the target to a callback the target also holds. A few kinds find the
 * enclosing fragment from the clicked view and act through it. The rename kinds open a text-input
 * dialog whose save action shares a mutable string box with the dialog's text callback. Any kind
 * outside 0 to 28 treats the target as an expandable floating button and fires its click, and a
 * target of the wrong class for its kind throws at the cast.
 */
package app.callback

import app.screens.ScreenFactory
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import app.appearance.AppearanceTypeAction
import app.binding.CharacterGalleryBinding
import app.buttons.DismissAction
import app.gallery.GalleryPopup
import app.groups.GroupDeleteAction
import keyboard.KeyboardUtils
import app.listeners.ActionCallback
import androidx.fragment.app.FragmentManager
import app.steps.StepsEventHandler
import app.subscriptions.InactiveSubscriptionFragment
import app.ui.adapter.BookItem
import app.ui.adapter.CharacterBiographyItem
import app.ui.adapter.CharacterItem
import app.ui.adapter.CharacterSimpleItem as CharacterItem2
import app.ui.adapter.CharacterPictureCompactItem
import app.ui.adapter.CharacterPictureHandler
import app.ui.adapter.EditCharacterActions
import app.ui.adapter.FeatureTypeItem
import app.ui.adapter.MultiTypeItem
import app.ui.adapter.NoteItem
import app.ui.adapter.BookGroupItem as PersonalityFeatureTypeHolder
import app.ui.adapter.TypedItem
import app.ui.adapter.WorldFeatureImageItem
import app.ui.adapter.WorldFeatureSectionElementTextItem
import app.ui.adapter.WorldFeatureSectionItem
import dialog.DialogAction
import app.ui.personality.PersonalityTypeAction
import app.ui.personality.SavePropertyAction
import app.ui.dialog.showInputDialog
import app.ui.binding.context

import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ZeroView
import com.qualeren.app.ui.fragment.book.characters.CharactersFragment
import com.qualeren.app.ui.fragment.book.characters.edit.appearance.EditAppearanceFragment
import com.qualeren.app.ui.fragment.book.characters.edit.personality.EditPersonalityFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.EditRelationTypeFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.RelationTypesFragment
import com.qualeren.app.ui.fragment.book.world.WorldFeatureSectionsFragment
import com.qualeren.app.ui.fragment.library.groups.ManageGroupsFragment
import com.qualeren.app.ui.fragment.share.SharingFragment
import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.CharacterPicture
import com.qualeren.domain.model.PersonalityFeatureType
import com.qualeren.domain.model.RelationFeatureType
import com.qualeren.domain.model.enums.BookStepType
import com.qualeren.domain.model.enums.PersonalityFeatureTypeType
import com.nambimobile.widgets.efab.ExpandableFab

import kotlin.jvm.internal.Ref

/**
 * Click listener shared by several views; [kind] selects which action runs on [target].
 */
class SwitchClickListener(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

    /**
     * Only the kinds that locate a fragment from the clicked view, or hand the view on, use it.
     * Those kinds apply !! to it, so a null view throws there.
     */
    override fun onClick(v: android.view.View?) {
        when (kind) {
            // Kinds 0, 1 and 2 run identical code, invoking the target itself as an action.
            0 -> (target as EditCharacterActions).invoke()
            1 -> (target as EditCharacterActions).invoke()
            2 -> (target as EditCharacterActions).invoke()
            3 -> (target as GalleryPopup).dismiss()
            4 -> (target as ZeroView).onActionClick?.invoke()
            5 -> (target as InactiveSubscriptionFragment).presenter.onActivateClick()
            6 -> (target as SharingFragment).onRefresh()
            // Kind 7 is the only kind that passes the clicked view itself to its callback.
            7 -> (target as ActionCallback).invoke(v)
            8 -> {
                val adapterItem = target as FeatureTypeItem
                // The row's screen is the fragment whose view holds the clicked row.
                val feature = adapterItem.model as AppearanceFeatureType
                // findFragment throws IllegalStateException when the view is not inside an
                // EditAppearanceFragment.
                val fragment = FragmentManager.findFragment<EditAppearanceFragment>(v!!)
                // The name is kept in a Ref box so the text-change callback and the save action
                // share one value after this method returns. It starts as the feature's localized
                // name.
                val name = Ref.ObjectRef<String>()
                name.element = feature.getLocalizedName(fragment.requireContext())

                // The dialog is pre-filled with the current name and caps input at 200 characters.
                // It offers save, delete and cancel, each bound to the same feature and fragment.
                showInputDialog(
                    context = fragment.requireContext(),
                    title = fragment.getString(R.string.appearance_property),
                    hint = fragment.getString(R.string.enter_title),
                    text = name.element,
                    maxLength = 200,
                    onTextChanged = TextInputSetter(name, 5),
                    actions = listOf(
                        DialogAction(
                            fragment.getString(R.string.save),
                            DialogActionCallback(fragment, name, feature, 2)
                        ),
                        DialogAction(
                            fragment.getString(R.string.delete),
                            AppearanceTypeAction(fragment, feature, 1)
                        ),
                        DialogAction(fragment.getString(R.string.cancel), CancelAction(7))
                    )
                )
            }
            9 -> {
                // The safe call means a row with no callback ignores the click. Kind 10 follows
                // the same rule for books.
                val adapterItem = target as PersonalityFeatureTypeHolder
                adapterItem.callback?.invoke(adapterItem.bookGroup)
            }
            10 -> {
                val adapterItem = target as BookItem
                adapterItem.action?.invoke(adapterItem.book)
            }
            11 -> {
                // When the item holds no binding, the click does nothing.
                val biographyBinding = (target as CharacterBiographyItem).binding
                if (biographyBinding != null) {
                    val context = biographyBinding.context
                    // Focus is requested before the keyboard is asked for, because showSoftInput
                    // acts on the focused view. The safe cast leaves the keyboard hidden if the
                    // service lookup does not yield an InputMethodManager.
                    biographyBinding.textViewBiography.requestFocus()
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.showSoftInput(biographyBinding.textViewBiography, InputMethodManager.SHOW_FORCED)
                }
            }
            12 -> {
                val binding = target as CharacterGalleryBinding
                // Resetting the search empties the field, hides the keyboard for it, and then
                // drops its focus.
                binding.searchField.setText("")
                KeyboardUtils.hideKeyboard(binding.context, binding.searchField)
                binding.searchField.clearFocus()
            }
            13 -> {
                val item = target as CharacterItem
                val listener = item.listener
                val character = item.character
                // The row's character goes to the presenter of the enclosing CharactersFragment.
                // findFragment throws if the view sits in any other fragment.
                FragmentManager.findFragment<CharactersFragment>(v!!).presenter.clickOnCharacter(character)
            }
            14 -> {
                val adapterItem = target as CharacterPictureCompactItem
                adapterItem.swipeListener.invoke(adapterItem.picture)
            }
            // Kinds 15 and 16 are identical. They cast the item to a picture and the listener to a
            // picture handler, so a row holding other types throws.
            15 -> {
                val adapterItem = target as MultiTypeItem
                (adapterItem.listener as CharacterPictureHandler).invoke(adapterItem.item as CharacterPicture)
            }
            16 -> {
                val adapterItem = target as MultiTypeItem
                (adapterItem.listener as CharacterPictureHandler).invoke(adapterItem.item as CharacterPicture)
            }
            17 -> {
                val adapterItem = target as CharacterItem2
                adapterItem.callback.invoke(adapterItem.character)
            }
            18 -> {
                val adapterItem = target as FeatureTypeItem
                val feature = adapterItem.model as BookGroup
                // Uses the same dialog pattern as kind 8, but for a book group inside
                // ManageGroupsFragment.
                val fragment = FragmentManager.findFragment<ManageGroupsFragment>(v!!)

                val name = Ref.ObjectRef<String>()
                // The starting text is the group's stored name as is, with no localized fallback
                // as in kinds 8 and 20.
                name.element = feature.name
                showInputDialog(
                    context = fragment.requireContext(),
                    title = fragment.getString(R.string.book_group_name_hint),
                    hint = fragment.getString(R.string.enter_title),
                    text = name.element,
                    maxLength = 200,
                    onTextChanged = TextInputSetter(name, 17),
                    actions = listOf(
                        DialogAction(
                            fragment.getString(R.string.save),
                            DialogActionCallback(fragment, feature, name, 18)
                        ),
                        DialogAction(
                            fragment.getString(R.string.delete),
                            GroupDeleteAction(fragment, feature, 1)
                        ),
                        DialogAction(fragment.getString(R.string.cancel), DismissAction(15))
                    )
                )
            }
            19 -> {
                val adapterItem = target as NoteItem
                adapterItem.onImageClick.invoke(adapterItem.note)
            }
            20 -> {
                val adapterItem = target as FeatureTypeItem
                // A row without a listener ignores the click.
                adapterItem.onSwipeListener ?: return
                val feature = adapterItem.model as PersonalityFeatureType
                val fragment = FragmentManager.findFragment<EditPersonalityFragment>(v!!)
                val name = Ref.ObjectRef<String>()
                name.element = feature.getLocalizedName(fragment.requireContext())

                // Built-in story types can be renamed but not deleted
                val actions = if (feature.type == PersonalityFeatureTypeType.GOALS ||
                    feature.type == PersonalityFeatureTypeType.CONFLICT ||
                    feature.type == PersonalityFeatureTypeType.MOTIVATIONS ||
                    feature.type == PersonalityFeatureTypeType.EPIPHANY
                ) {
                    // For the four fixed types, the save action is built with kind 0 and no delete
                    // button is offered.
                    listOf(
                        DialogAction(
                            fragment.getString(R.string.save),
                            SavePropertyAction(fragment, name, feature, 0)
                        ),
                        DialogAction(
                            fragment.getString(R.string.cancel),
                            CancelAction(16)
                        )
                    )
                } else {
                    // Every other personality type gets the save action with kind 1, plus delete
                    // and cancel.
                    listOf(
                        DialogAction(
                            fragment.getString(R.string.save),
                            SavePropertyAction(fragment, name, feature, 1)
                        ),
                        DialogAction(
                            fragment.getString(R.string.delete),
                            PersonalityTypeAction(fragment, feature, 1)
                        ),
                        DialogAction(fragment.getString(R.string.cancel), CancelAction(19))
                    )
                }
                // Both branches share this one dialog; only the action list differs.
                showInputDialog(
                    context = fragment.requireContext(),
                    title = fragment.getString(R.string.personality_property),
                    hint = fragment.getString(R.string.enter_title),
                    text = name.element,
                    maxLength = 200,
                    onTextChanged = TextInputSetter(name, 7),
                    actions = actions
                )
            }
            21 -> {
                val adapterItem = target as FeatureTypeItem
                val feature = adapterItem.model as RelationFeatureType
                val fragment = FragmentManager.findFragment<RelationTypesFragment>(v!!)
                // Opens the relation-type editor through the presenter's view state. The clicked
                // type is the single screen argument, under the key RELATION_FEATURE_TYPE.
                fragment.presenter.viewState.showBook(
                    ScreenFactory.create(
                        EditRelationTypeFragment::class, Pair("RELATION_FEATURE_TYPE", feature)
                    )
                )
            }
            22 -> {
                // Kinds 22 and 23 pass the same payload to listeners of two different callback
                // types. The kind decides which cast applies, so a listener of the other type
                // throws.
                val adapterItem = target as TypedItem
                (adapterItem.listener as ActionCallback).invoke(adapterItem.payload as RelationFeatureType)
            }
            23 -> {
                val adapterItem = target as TypedItem
                (adapterItem.listener as ClickHandler).invoke(adapterItem.payload as RelationFeatureType)
            }
            24 -> {
                val adapterItem = target as FeatureTypeItem
                // The listener is cast unchecked to a one-argument function. A null listener makes
                // this cast throw, whereas kind 20 returns early in that case.
                @Suppress("UNCHECKED_CAST") val callback = adapterItem.onSwipeListener as (Any?) -> Unit
                callback.invoke(adapterItem.model)
            }
            25 -> {
                val adapterItem = target as MultiTypeItem
                (adapterItem.descriptionListener as StepsEventHandler).invoke(
                    adapterItem.stepType as BookStepType,
                    adapterItem.item as Book
                )
            }
            26 -> {
                val adapterItem = target as WorldFeatureImageItem
                adapterItem.callback.invoke(adapterItem.element)
            }
            27 -> {
                val adapterItem = target as WorldFeatureSectionElementTextItem
                adapterItem.listener.invoke(adapterItem.element)
            }
            28 -> {
                val adapterItem = target as WorldFeatureSectionItem
                // The item's actions must hold a WorldFeatureSectionsFragment, or the cast below
                // throws. That fragment and the row's section are given to the static section
                // dialog.
                val actions = adapterItem.actions
                val section = adapterItem.section
                WorldFeatureSectionsFragment.showSectionDialog(
                    actions.fragment as WorldFeatureSectionsFragment, section
                )
            }
            else -> (target as ExpandableFab).callOnClick()
        }
    }
}
