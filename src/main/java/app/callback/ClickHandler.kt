/*
 * Dispatches one-argument callbacks by an integer kind, so that one class can serve as many
 * different lambdas. The kind picks a branch, `first` and `second` carry the values that branch
 * captured, and the argument to `invoke` is what the caller supplies: usually the dialog being
 * answered, a typed string, a picked item or a WorkInfo list. Dialog branches usually read text
 * from a Ref.ObjectRef, the kind of holder TextInputSetter writes, dismiss the dialog, and then
 * hand the result to a fragment's presenter, often logging an analytics event and updating the
 * view state before launching work in presenterScope. Kinds 13, 14 and 20 onward pass all three
 * values to other functions and return whatever those return.
 */
package app.callback

import analytics.metrica.AnalyticsEvent
import app.book.scene.DeleteSceneTag
import app.character.view.appearanceFeatureSaveOrDeleteLambda
import app.character.view.personalityFeatureSaveOrDeleteLambda
import app.commands.SettingsLoadCoroutine
import app.event.SettingsSyncedEvent
import app.messages.SystemMessenger
import app.relation.view.DeleteRelationTypeJob
import app.scenes.SceneFragment as ScenesHost
import app.book.scene.DeleteScene
import app.ui.click.RelationChangeHandler
import com.qualeren.app.R
import com.qualeren.app.presentation.auth.AuthPresenter
import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.characters.edit.appearance.EditAppearanceFragment
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.EditCharacterPictureFragment
import com.qualeren.app.ui.fragment.book.characters.edit.personality.EditPersonalityFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.edit.EditRelationFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.EditRelationTypeFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.RelationTypesFragment
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment
import com.qualeren.app.ui.fragment.book.scenes.tags.SceneTagsFragment
import com.qualeren.app.ui.fragment.settings.SettingsFragment
import com.qualeren.domain.model.AppearanceFeature
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.PersonalityFeature
import com.qualeren.domain.model.RelationFeature
import com.qualeren.domain.model.RelationFeatureType
import com.qualeren.domain.model.SceneLight
import com.qualeren.domain.model.SceneTag
import app.binding.SettingsBinding
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import er.l_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import moxy.presenterScope
import android.app.Dialog as SelectionDialog
import retrofit2.HttpException
import yads.be5
import yads.bf1
import yads.bl1
import yads.bq0
import yads.da1
import yads.ec5
import yads.f23
import yads.hd3
import yads.hl1
import yads.hq0
import yads.hu0
import yads.hx_2
import yads.ic5
import yads.lx_2
import yads.m72
import yads.nx0
import yads.rd5
import yads.sa4
import yads.wj2
import yads.wz1
import yads.xb5
import yads.zf3

/**
 * Callbacks for dialogs, pickers, background work and ad loading, selected by [kind].
 */
class ClickHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    /**
     * The parameters arrive in the order (second, ref, kind) and are reordered so that `ref`
     * becomes `first`; callers using this form must not swap the first two arguments.
     */
    constructor(second: Any?, ref: Ref.ObjectRef<*>, kind: Int) : this(kind, ref, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val ref = first as Ref.ObjectRef<*>
                val fragment = second as EditCharacterFragment
                val dialog = value as AlertDialog
                dialog.dismiss()
                // A null holder fails the cast. An empty or whitespace-only name takes the
                // empty-state path, and nothing is sent to the presenter.
                if ((ref.element as CharSequence).isBlank()) {
                    try {
                        fragment.showEmptyState()
                    } catch (e: Exception) {
                    }
                } else {
                    fragment.setLoading(false)
                    // Unlike kinds 4 and 7, the name goes to the presenter untrimmed.
                    fragment.presenter.setCharacterName(ref.element as String)
                }
                Unit
            }
            1 -> {
                val feature = first as PersonalityFeature
                val fragment = second as EditCharacterFragment
                val text = value as String
                // The typed text is stored and then trimmed in place before the save-or-delete
                // coroutine reads the feature. For example, " brave " becomes "brave".
                feature.text = text
                val presenter = fragment.presenter
                presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_PERSONALITY_FEATURE_EDIT)
                presenter.viewState.setLoading(false)
                feature.text = feature.text.trim()
                // The coroutine runs in presenterScope, so it is tied to the presenter rather than
                // to the fragment that owned the dialog.
                presenter.presenterScope.launch { personalityFeatureSaveOrDeleteLambda(feature, presenter) }
                Unit
            }
            2 -> {
                val feature = first as AppearanceFeature
                val fragment = second as EditCharacterFragment
                val text = value as String
                // This mirrors kind 1 for appearance features: store, log, clear loading, trim,
                // then launch the save-or-delete work.
                feature.text = text
                val presenter = fragment.presenter
                presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_APPEARANCE_FEATURE_EDIT)
                presenter.viewState.setLoading(false)
                feature.text = feature.text.trim()
                presenter.presenterScope.launch { appearanceFeatureSaveOrDeleteLambda(feature, presenter) }
                Unit
            }
            3 -> {
                val callback = second as (Any?) -> Any?
                val ref = first as Ref.ObjectRef<*>
                val dialog = value as AlertDialog
                dialog.dismiss()
                // Whatever the holder contains, including null, is passed on unchecked after the
                // dialog closes.
                callback.invoke(ref.element)
                Unit
            }
            4 -> {
                val fragment = second as EditAppearanceFragment
                val ref = first as Ref.ObjectRef<*>
                val dialog = value as AlertDialog
                dialog.dismiss()
                val presenter = fragment.presenter
                val name = ref.element as String
                // The context is taken now, while the fragment is attached, because
                // `requireContext` throws once the fragment is detached, and the coroutine may run
                // later.
                val context = fragment.requireContext()
                val trimmedName = name.trim()
                // Trimming comes first, so a name made only of spaces is dropped silently: the
                // dialog still closes, but no event is logged and no progress is shown.
                if (!trimmedName.isBlank()) {
                    presenter.analytics.logEvent(AnalyticsEvent.EDIT_APPEARANCE_ADD_FEATURE_CLICK)
                    presenter.viewState.showProgress()
                    presenter.presenterScope.launch { presenter.addFeatureType(trimmedName, context) }
                }
                Unit
            }
            5 -> {
                val workManager = first as WorkManager
                val fragment = second as SettingsFragment
                val list = value as List<*>
                // An empty list (the work observed before its enqueue lands) does nothing. Only the first
                // element is read.
                when ((list.firstOrNull() as WorkInfo?)?.state?.ordinal) {
                    // In WorkInfo.State, ordinal 2 is SUCCEEDED. Finished work is pruned, a synced
                    // event is posted, and the settings are reloaded. Ordinals 0, 1 and 4
                    // (enqueued, running, blocked) fall through and do nothing.
                    2 -> {
                        workManager.pruneWork()
                        val presenter = fragment.presenter
                        presenter.eventBus.post(SettingsSyncedEvent)
                        presenter.presenterScope.launch { SettingsLoadCoroutine(presenter, 2)() }
                    }
                    // Ordinal 3 is FAILED: the sync button is re-enabled and a generic error
                    // message is shown. This branch assumes the view binding still exists.
                    3 -> {
                        (fragment.binding!! as SettingsBinding).syncButton.setAvailable(true)
                        fragment.stateHolder.showMessageRes(R.string.error)
                    }
                    // Ordinal 5 is CANCELLED and is handled exactly like FAILED.
                    5 -> {
                        (fragment.binding!! as SettingsBinding).syncButton.setAvailable(true)
                        fragment.stateHolder.showMessageRes(R.string.error)
                    }
                }
                Unit
            }
            6 -> {
                val fragment = second as EditCharacterPictureFragment
                val ref = first as Ref.ObjectRef<*>
                val dialog = value as AlertDialog
                dialog.dismiss()
                val presenter = fragment.presenter
                val description = ref.element as String
                // The description is passed through as typed, with no trimming or blank check, so
                // an empty string is also set.
                presenter.setDescription(description)
                Unit
            }
            7 -> {
                val fragment = second as EditPersonalityFragment
                val ref = first as Ref.ObjectRef<*>
                val dialog = value as AlertDialog
                dialog.dismiss()
                val presenter = fragment.presenter
                val name = ref.element as String
                val context = fragment.requireContext()
                val trimmedName = name.trim()
                if (!trimmedName.isBlank()) {
                    presenter.analytics.logEvent(AnalyticsEvent.EDIT_PERSONALITY_ADD_FEATURE_CLICK)
                    presenter.viewState.showProgress()
                    presenter.presenterScope.launch { presenter.addFeatureType(trimmedName, context) }
                }
                Unit
            }
            8 -> {
                val fragment = first as EditRelationFragment
                val feature = second as RelationFeature
                val dialog = value as AlertDialog
                dialog.dismiss()
                val presenter = fragment.presenter
                // Deleting a relation logs no event and shows no progress here; any such feedback
                // is left to the presenter.
                presenter.deleteRelation(feature)
                Unit
            }
            9 -> {
                val fragment = first as EditRelationTypeFragment
                val type = second as RelationFeatureType
                val dialog = value as AlertDialog
                dialog.dismiss()
                val presenter = fragment.presenter
                presenter.analytics.logEvent(AnalyticsEvent.EDIT_RELATION_DELETE_RELATION_FEATURE_TYPE_CLICK)
                presenter.viewState.showProgress()
                // This is called directly, not launched in presenterScope as in kind 10, after
                // progress is shown.
                presenter.removeRelationFeatureType(type)
                Unit
            }
            10 -> {
                val fragment = first as RelationTypesFragment
                val type = second as RelationFeatureType
                val dialog = value as AlertDialog
                dialog.dismiss()
                val presenter = fragment.presenter
                presenter.analytics.logEvent(AnalyticsEvent.RELATION_TYPES_DELETE_RELATION_FEATURE_TYPE_CLICK)
                presenter.viewState.showProgress()
                // The delete job is given the presenter and the type, with null and 0 as its
                // remaining arguments, and runs in presenterScope.
                presenter.presenterScope.launch(block = DeleteRelationTypeJob(presenter, type, null, 0))
                Unit
            }
            11 -> {
                val error = first as Throwable
                val presenter = second as AuthPresenter
                val message = value as String
                // Errors that are not HttpException always become a plain message.
                if (error is HttpException) {
                    // Codes 559 and 560 are shown in a dialog instead of a plain message.
                    if (error.code() != 559 && error.code() != 560) {
                        presenter.messenger.showMessage(message)
                    } else {
                        // Loading is hidden only on the dialog path; the plain-message paths leave
                        // the loading state unchanged.
                        presenter.viewState.hideLoading()
                        presenter.viewState.showErrorDialog(message)
                    }
                } else {
                    presenter.messenger.showMessage(message)
                }
                Unit
            }
            12 -> {
                val fragment = first as EditBookFragment
                val book = second as Book
                val dialog = value as AlertDialog
                dialog.dismiss()
                val presenter = fragment.presenter
                // The dialog's answer is the confirmation; the delete runs with no further check.
                presenter.deleteBook()
                Unit
            }
            // Kinds 13 and 14 pass the three values, cast to nullable types, to these functions
            // and return their result instead of Unit.
            13 -> com.monetization.ads.mediation.appopenad.b_2.a(
                first as m72?,
                second as com.monetization.ads.mediation.appopenad.b_2?,
                value as zf3?
            )
            14 -> com.monetization.ads.mediation.interstitial.c_2.a(
                first as m72?,
                second as com.monetization.ads.mediation.interstitial.c_2?,
                value as zf3?
            )
            15 -> {
                val host = first as ScenesHost
                val light = second as SceneLight
                val dialog = value as AlertDialog
                dialog.dismiss()
                val component = host.scenesComponent
                // The store posts the bus events once the delete is stored (ScenesExecutor).
                component.store?.dispatch(DeleteScene(light))
                Unit
            }
            16 -> {
                val handler = first as RelationChangeHandler
                val dialog = second as SelectionDialog
                val character = value as BookCharacter
                // Here the picked character is handed to the handler before the dialog is
                // dismissed, the reverse of the dialog branches above.
                handler.invoke(character)
                dialog.dismiss()
                Unit
            }
            17 -> {
                val handler = first as RelationChangeHandler
                val dialog = second as SelectionDialog
                val type = value as RelationFeatureType
                // This matches kind 16, but for a picked relation type.
                handler.invoke(type)
                dialog.dismiss()
                Unit
            }
            18 -> {
                val fragment = first as SceneTagsFragment
                val tag = second as SceneTag
                val dialog = value as AlertDialog
                dialog.dismiss()
                val presenter = fragment.presenter
                presenter.analytics.logEvent(AnalyticsEvent.SCENE_TAGS_DELETE_SCENE_TAG_CLICK)
                // Refreshing is turned off before the delete job starts in presenterScope, which
                // gets the presenter, the tag, null and 0.
                presenter.viewState.setRefreshing(false)
                presenter.presenterScope.launch(block = DeleteSceneTag(presenter, tag, null, 0))
                Unit
            }
            19 -> {
                val presenter = first as RelationSchemePresenter
                val book = second as Book
                val message = value as String
                // The message is shown together with a second string built from the book's uuid,
                // so the book must have a uuid when this runs.
                presenter.viewState.showTitledMessage(
                    message,
                    "https://sync.example:443/api/sync/books/" + book.uuid + "/characters_relations_scheme"
                )
                Unit
            }
            // Kinds 20 to 28 and every other kind pass the three values to these functions and
            // return their results. The casts allow null except in kind 22, where a null `value`
            // cannot become Long and throws.
            20 -> be5.a(first as be5?, second as rd5?, value as sa4?)
            21 -> bf1.a(first as ((Any?) -> Any?)?, second as f23?, value as wj2?)
            22 -> bl1.a(first as bl1?, second as hl1?, value as Long)
            23 -> bq0.a(first as l_2?, second as wz1?, value as hq0?)
            24 -> da1.a(first as da1?, second as nx0?, value as String?)
            25 -> ec5.a(first as ec5?, second as ((Any?) -> Any?)?, value as xb5?)
            26 -> hd3.a(first as m72?, second as hd3?, value as zf3?)
            27 -> hu0.a(first as Int?, second, value as List<*>?)
            28 -> hx_2.a(first as lx_2?, second as hx_2?, value as Throwable?)
            else -> ic5.a(first as ic5?, second as String?, value as xb5?)
        }
    }
}
