/*
 * Implements dialog and list callbacks that carry three captured values, whose types depend on
 * caseIndex. invoke casts those values and its argument to what the chosen branch expects. It then
 * either acts on a fragment's presenter or passes everything to a helper and returns that helper's
 * result. Dialog branches usually dismiss first, read the text held in a shared Ref.ObjectRef, and
 * trim or check it; only then do they log analytics and launch work in presenterScope, so that
 * work runs after invoke has returned. The constructors differ only in which argument goes into
 * which field.
 */
package app.callback

import analytics.metrica.AnalyticsEvent
import android.view.View
import app.ui.base.BaseFragment
import app.library.RenameGroupJob
import app.appearance.renameAppearanceFeatureType
import app.character.view.appearanceFeatureSaveLambda
import app.character.view.personalityFeatureSaveLambda
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.characters.edit.appearance.EditAppearanceFragment
import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import com.qualeren.app.ui.fragment.book.world.WorldFeatureSectionsFragment
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.app.ui.fragment.library.groups.ManageGroupsFragment
import com.qualeren.domain.model.AppearanceFeature
import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.PersonalityFeature
import com.qualeren.domain.model.PersonalityFeatureType
import com.qualeren.domain.model.world.ListElement
import com.qualeren.domain.model.world.WorldFeatureSection
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import itemlist.ItemActions
import itemlist.ItemEvents
import itemlist.ItemKeys
import itemlist.ItemRow
import itemstate.ItemListState
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.world.view.LoadSectionJob
import yads.ay0
import yads.bd1
import yads.bl1
import yads.bq0
import yads.gb1
import yads.gs_2
import yads.gy0
import yads.hl1
import yads.i51
import yads.kl3
import yads.kz0
import yads.lu0
import yads.m05
import yads.ng1
import yads.nx0
import yads.qz1
import yads.rp_2
import yads.rq0
import yads.ud1
import yads.wz1
import yads.xb5
import yads.xk1
import yads.yt_2

/**
 * Dialog and list callback holding three captured values, chosen by [caseIndex].
 */
class DialogActionCallback : (Any?) -> Any? {
    /**
     * Fixed per instance, it selects the branch of invoke. Every value outside 0 to 17 reaches the
     * final group-rename branch.
     */
    @JvmField val caseIndex: Int
    /**
     * None of the three captured values has a fixed type, and each branch casts them. A value that
     * does not match caseIndex therefore throws ClassCastException when the callback runs, not
     * when it is built.
     */
    @JvmField val first: Any?
    @JvmField val third: Any?
    @JvmField val second: Any?

    constructor(fragment: BaseFragment<*>, group: BookGroup, text: Ref.ObjectRef<String>, caseIndex: Int) {
        // Serves the group-rename branches, 17 and the final one. The fragment goes to first, the
        // text ref to second and the group to third, matching the casts in those branches.
        this.caseIndex = caseIndex
        first = fragment
        third = group
        second = text
    }

    /**
     * General form for every other branch. Callers must pass the values in the order the chosen
     * branch casts them.
     */
    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes caseIndex at 16, the section-title branch. The section goes to first, the text ref to
     * second and the fragment to third.
     */
    constructor(text: Ref.ObjectRef<String>, section: WorldFeatureSection, fragment: WorldFeatureSectionsFragment) {
        caseIndex = 16
        second = text
        first = section
        third = fragment
    }

    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            // Dismisses the dialog before anything else and logs the click even when nothing is
            // saved. The name is trimmed, so "  Tall " is saved as "Tall", while "   " saves
            // nothing.
            0 -> {
                val fragment = first as EditCharacterFragment
                val text = second as Ref.ObjectRef<String>
                val type = third as AppearanceFeatureType
                val dialog = input as androidx.appcompat.app.AlertDialog
                dialog.dismiss()
                val presenter = fragment.presenter
                // element is read when the callback runs, so it holds whatever was last stored in
                // the shared ref.
                val featureText = text.element
                presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_ADD_APPEARANCE_FEATURE_CLICK)
                val featureName = featureText.trim()
                if (!featureName.isBlank()) {
                    presenter.viewState.setLoading(false)
                    val feature = AppearanceFeature(
                        text = featureName,
                        type = type,
                        characterId = presenter.character.id,
                    )
                    // The save runs later inside presenterScope; invoke returns Unit without
                    // waiting for it.
                    presenter.presenterScope.launch { appearanceFeatureSaveLambda(presenter, feature) }
                }
                return Unit
            }
            // Follows the same flow as branch 0, but builds a PersonalityFeature and logs the
            // personality event.
            1 -> {
                val fragment = first as EditCharacterFragment
                val text = second as Ref.ObjectRef<String>
                val type = third as PersonalityFeatureType
                val dialog = input as androidx.appcompat.app.AlertDialog
                dialog.dismiss()
                val presenter = fragment.presenter
                val featureText = text.element
                presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_ADD_PERSONALITY_FEATURE_CLICK)
                val featureName = featureText.trim()
                if (!featureName.isBlank()) {
                    presenter.viewState.setLoading(false)
                    val feature = PersonalityFeature(
                        text = featureName,
                        type = type,
                        characterId = presenter.character.id,
                    )
                    presenter.presenterScope.launch { personalityFeatureSaveLambda(presenter, feature) }
                }
                return Unit
            }
            2 -> {
                val fragment = first as EditAppearanceFragment
                val text = second as Ref.ObjectRef<String>
                val type = third as AppearanceFeatureType
                val dialog = input as androidx.appcompat.app.AlertDialog
                dialog.dismiss()
                val presenter = fragment.presenter
                val featureText = text.element
                // The context is fetched here, before launching. requireContext throws
                // IllegalStateException if the fragment is not attached.
                val context = fragment.requireContext()
                val featureName = featureText.trim()
                // A rename happens only when the trimmed text differs from the current type name,
                // and the event is logged only in that case. Blank text passes this check but
                // still launches nothing.
                if (type.name != featureName) {
                    presenter.analytics.logEvent(AnalyticsEvent.EDIT_APPEARANCE_RENAME_FEATURE_CLICK)
                    if (!featureName.isBlank()) {
                        presenter.viewState.showProgress()
                        presenter.presenterScope.launch { renameAppearanceFeatureType(presenter, featureName, type, context) }
                    }
                }
                return Unit
            }
            3 -> {
                // Adds the whole list as one interval of the lazy column (the first commit had
                // the compiled LazyList interval calls; this is LazyListScope.items).
                val items = ((first as State<*>).value as ItemListState).items
                (input as LazyListScope).items(items.size, ItemKeys(0, items), itemContent = ItemRow(items, second as ItemActions, third as ItemEvents))
                return Unit
            }
            // Branches 4 to 13 only cast the captured values and the argument to the types the
            // called function takes, then return its result unchanged.
            4 -> return bd1.a(first as ud1, second as kz0, third as yt_2, input)
            5 -> return bl1.a(first as xk1, second as wz1, third as m05, input)
            6 -> return bl1.a(first as hl1, second as bl1, third as xk1, input as Boolean)
            7 -> return gb1.a(first as gb1, second as qz1, third as wz1, input as Long)
            8 -> return gy0.a(first as gy0, second as ay0, third as wz1, input)
            9 -> return i51.a(first as ng1, second as kz0, third as yt_2, input)
            10 -> return kl3.a(first as (Any?) -> Any?, second as kl3, third as wz1, input)
            11 -> {
                val owner = first as bq0
                val name = third as String
                val value = input as xb5
                // second is passed on without a cast here.
                return lu0.a(owner, second, name, value)
            }
            12 -> return rp_2.a(first as rp_2, second as String, third as String, input as gs_2)
            13 -> return rq0.a(first as rq0, second as View, third as nx0, input as Boolean)
            14 -> {
                val element = first as WorldFeatureSectionElement
                val listElement = second as ListElement
                val fragment = third as WorldFeatureFragment
                val dialog = input as androidx.appcompat.app.AlertDialog
                // Works on a mutable copy of the parsed list, then writes the whole list back with
                // updateValue.
                val list = element.parseValueToList().toMutableList()
                // remove drops only the first element equal to listElement. If none matches, the
                // unchanged list is still written back and filtered.
                list.remove(listElement)
                element.updateValue(list)
                fragment.presenter.galleryFilter(element)
                // The dialog closes only after the update and filtering, unlike the branches that
                // dismiss first.
                dialog.dismiss()
                return Unit
            }
            15 -> {
                val element = first as WorldFeatureSectionElement
                val text = second as Ref.ObjectRef<String>
                val fragment = third as WorldFeatureFragment
                val dialog = input as androidx.appcompat.app.AlertDialog
                val list = element.parseValueToList().toMutableList()
                val lastElement = list.lastOrNull() as ListElement?
                list.add(ListElement((lastElement?.position ?: -1L) + 1L, text.element))
                element.updateValue(list)
                fragment.presenter.galleryFilter(element)
                dialog.dismiss()
                return Unit
            }
            16 -> {
                val text = second as Ref.ObjectRef<String>
                val section = first as WorldFeatureSection
                val fragment = third as WorldFeatureSectionsFragment
                val dialog = input as androidx.appcompat.app.AlertDialog
                dialog.dismiss()
                // Blankness is checked on the raw text, and the title is set to that untrimmed
                // text before the load job starts.
                if (!text.element.isBlank()) {
                    section.title = text.element
                    val presenter = fragment.presenter
                    presenter.analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_SECTIONS_UPDATE_CLICK)
                    presenter.viewState.showProgress()
                    // The section already carries the new title when the job runs in
                    // presenterScope.
                    presenter.presenterScope.launch { LoadSectionJob(presenter, section, 2)() }
                }
                return Unit
            }
            17 -> {
                val fragment = first as LibraryFragment
                val bookGroup = third as BookGroup
                val text = second as Ref.ObjectRef<String>
                val dialog = input as androidx.appcompat.app.AlertDialog
                dialog.dismiss()
                val libraryPresenter = fragment.presenter
                val groupName = text.element
                // Logged every time the dialog is confirmed, whether or not the name changed.
                libraryPresenter.analytics.logEvent(AnalyticsEvent.LIBRARY_BOOK_GROUP_RENAME)
                val bookGroupName = groupName.trim()
                // Only a changed trimmed name starts the rename, so a group named "Drafts" with
                // text " Drafts " launches nothing. A blank name is not filtered out here.
                if (bookGroup.name != bookGroupName) {
                    libraryPresenter.viewState.showProgress()
                    libraryPresenter.presenterScope.launch(
                        block = RenameGroupJob(libraryPresenter, bookGroupName, bookGroup, null, 7),
                    )
                }
                return Unit
            }
            else -> {
                // Follows the same flow as branch 17, but for ManageGroupsFragment, with its own
                // analytics event and job argument 12 instead of 7.
                val fragment = first as ManageGroupsFragment
                val bookGroup = third as BookGroup
                val text = second as Ref.ObjectRef<String>
                val dialog = input as androidx.appcompat.app.AlertDialog
                dialog.dismiss()
                val manageGroupsPresenter = fragment.presenter
                val groupName = text.element
                manageGroupsPresenter.analytics.logEvent(AnalyticsEvent.MANAGE_BOOK_GROUP_RENAME)
                val bookGroupName = groupName.trim()
                if (bookGroup.name != bookGroupName) {
                    manageGroupsPresenter.viewState.showProgress()
                    manageGroupsPresenter.presenterScope.launch(
                        block = RenameGroupJob(manageGroupsPresenter, bookGroupName, bookGroup, null, 12),
                    )
                }
                return Unit
            }
        }
    }
}
