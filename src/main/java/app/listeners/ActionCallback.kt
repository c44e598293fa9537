/*
 * Dispatches on the integer kind to one of many unrelated actions, casting the held object self
 * and the argument v to the types that branch expects. Callers choose the branch when they build
 * the instance, so a kind that does not match its argument fails with a ClassCastException only
 * when invoked. Most branches cause a side effect and return Unit; a few return a value, such as a
 * string rendering, a Boolean or an IntOffset. Branches reach the rest of the program through
 * presenters, view states, view bindings and WorkManager.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.listeners

import analytics.metrica.AnalyticsEvent
import app.book.ui.BookFragmentFactory
import app.callback.ClickHandler
import app.factory.ListController
import app.files.BookTab
import app.messages.MessageLevel
import app.messages.SystemMessenger
import navigation.createRecordFor
import app.runtime.bookActionArgs
import app.scenes.ActionLambda
import app.scenes.SceneFragment
import app.scenes.SwipeAnchorState
import app.settings.profile.ProfileAction
import app.survey.SurveyFormCoroutine
import app.ui.adapter.CharacterRelationsItem
import dialog.DialogAction
import dialog.DialogType
import dialogs.showDialog
import app.ui.settings.SettingsObserverAdapter
import app.view.state.StepsLoadingCoroutine
import com.canhub.cropper.CropImageActivity
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentRelationSchemeBinding
import app.binding.SettingsBinding as FragmentSettingsBinding
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.app.presentation.auth.AuthPresenter
import com.qualeren.app.sync.EntitiesUploaderWorker
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.EditCharacterPictureFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.app.ui.fragment.book.steps.StepsFragment
import com.qualeren.app.ui.fragment.search.SearchFragment
import com.qualeren.app.ui.fragment.settings.SettingsFragment
import com.qualeren.app.ui.fragment.settings.profile.ProfileFragment
import com.qualeren.app.ui.fragment.share.SharingFragment
import com.qualeren.app.ui.fragment.survey.SurveyFormDialogFragment
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.RelationFeature
import com.qualeren.domain.model.RelationFeatureType
import com.qualeren.domain.model.SceneLight
import com.qualeren.domain.model.SearchResultEntry
import com.qualeren.domain.model.enums.ActionType
import com.qualeren.domain.model.enums.SearchResultType
import com.my.target.nativeads.NativeAd
import com.yandex.mobile.ads.mediation.mytarget.u_2
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import moxy.presenterScope
import yads.zf3

// Shared callback; kind selects which action runs on the held object.
class ActionCallback(val self: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Returns whatever the chosen branch produces; any kind not listed falls into the else branch,
     * so an unknown kind is not rejected but cast to that branch's types.
     */
    override fun invoke(v: Any?): Any? {
        val none = Unit
        return when (kind) {
            // Search result click: each result type opens a different screen, and a result whose
            // matching field (book, character, scene or note) is null does nothing.
            0 -> { val fragment = self as SearchFragment; val r = v as SearchResultEntry
                when (r.type) {
                    SearchResultType.BOOK -> if (r.book != null) {
                        fragment.presenter.getViewState().showBookCover(bookActionArgs(r.book!!.id))
                    }
                    // The four summary types differ only in summaryItemId, 0 through 3, so
                    // SUMMARY3 opens the book with OPEN_SUMMARY and item 2.
                    SearchResultType.SUMMARY1 -> if (r.book != null) {
                        fragment.presenter.getViewState().showBookCover(bookActionArgs(r.book!!.id, summaryActionType = ActionType.OPEN_SUMMARY, summaryItemId = 0L))
                    }
                    SearchResultType.SUMMARY2 -> if (r.book != null) {
                        fragment.presenter.getViewState().showBookCover(bookActionArgs(r.book!!.id, summaryActionType = ActionType.OPEN_SUMMARY, summaryItemId = 1L))
                    }
                    SearchResultType.SUMMARY3 -> if (r.book != null) {
                        fragment.presenter.getViewState().showBookCover(bookActionArgs(r.book!!.id, summaryActionType = ActionType.OPEN_SUMMARY, summaryItemId = 2L))
                    }
                    SearchResultType.SUMMARY4 -> if (r.book != null) {
                        fragment.presenter.getViewState().showBookCover(bookActionArgs(r.book!!.id, summaryActionType = ActionType.OPEN_SUMMARY, summaryItemId = 3L))
                    }
                    SearchResultType.CHARACTER -> if (r.character != null) {
                        // bookUuid is forced non-null while bookName is passed as it is, so a
                        // character without a book UUID throws here.
                        fragment.presenter.getViewState().showBook(EditCharacterFragment::class.createRecordFor("BOOK_ID" to r.character!!.bookId, "BOOK_UUID" to r.character!!.bookUuid!!, "BOOK_NAME" to r.character!!.bookName, "CHARACTER_ID" to r.character!!.id))
                    }
                    SearchResultType.SCENE -> if (r.scene != null) {
                        fragment.presenter.getViewState().showBook(EditSceneFragment::class.createRecordFor("SCENE" to r.scene!!, "BOOK_NAME" to r.scene!!.bookName))
                    }
                    SearchResultType.NOTE -> if (r.note != null) {
                        // Notes open the book cover on the NOTES tab, with OPEN_NOTE and the note
                        // id telling it which note to open.
                        fragment.presenter.getViewState().showBookCover(BookFragmentFactory::class.createRecordFor("BOOK_ID" to r.note!!.bookId, "TAB" to BookTab.NOTES.toString(), "ACTION_TYPE" to ActionType.OPEN_NOTE.id, "OBJECT_ID" to r.note!!.id))
                    }
                }
                none
            }
            1 -> { (self as BasePresenter<*>).messenger.showMessage(v as String); none }
            // The controller's context must implement SystemMessenger or the cast throws; the text
            // is shown at ERROR level.
            2 -> { ((self as ListController).context as SystemMessenger).showLevelMessage(v as String, MessageLevel.ERROR); none }
            // Cancels the confirm dialog and shows progress before enqueueing the uploader under a
            // unique name with KEEP, so a second request while one is pending does not start
            // another.
            3 -> { val f = self as SettingsFragment; val d = v as AlertDialog
                d.cancel()
                (f.binding!! as FragmentSettingsBinding).progressView.show(true)
                val w = WorkManager.getInstance(f.requireActivity().applicationContext)
                w.enqueueUniqueWork(
                    "ENTITIES_UPLOADER_WORKER_LOGOUT",
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.Builder(EntitiesUploaderWorker::class.java).build()
                )
                // Observing by the same unique name follows the work just enqueued; tying it to
                // viewLifecycleOwner stops updates once the fragment's view is destroyed.
                w.getWorkInfosForUniqueWorkLiveData("ENTITIES_UPLOADER_WORKER_LOGOUT")
                    .observe(
                        f.viewLifecycleOwner,
                        SettingsObserverAdapter(0, ClickHandler(5, w, f))
                    )
                none
            }
            4 -> { val f = self as EditCharacterPictureFragment; val d = v as AlertDialog
                val Companion = EditCharacterPictureFragment.Companion
                d.dismiss()
                val presenter = f.presenter
                // The dialog is dismissed first, then the presenter deletes the current picture.
                presenter.deleteCurrentPicture()
                none
            }
            5 -> { val f = self as ProfileFragment; val d = v as AlertDialog
                // Unlike the picture branch, the action is sent before the dialog is dismissed.
                f.presenter.handleAction(ProfileAction.NAVIGATE_DELETE_ACCOUNT)
                d.dismiss()
                none
            }
            // Builds the polymorphic descriptor from two elements: a string type tag, then a
            // contextual value whose serial name carries the base class's simple name.
            6 -> { val s = self as PolymorphicSerializer<*>; val e = v as ClassSerialDescriptorBuilder
                e.element("type", String.serializer().descriptor)
                e.element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<${s.baseClass.simpleName}>", SerialKind.CONTEXTUAL))
                none
            }
            // Renders one element for a collection's text form, printing a placeholder instead of
            // recursing when the collection contains itself.
            7 -> if (v === (self as kotlin.collections.AbstractCollection<*>)) "(this Collection)" else v.toString()
            8 -> { val map = self as kotlin.collections.AbstractMap<*, *>; val e = v as Map.Entry<*, *>
                // Key and value are each checked against the map itself, so an entry with key k
                // whose value is the map prints k=(this Map) rather than recursing forever.
                val k = e.key; val key = if (k === map) "(this Map)" else k.toString()
                val vv = e.value; "$key=${if (vv === map) "(this Map)" else vv.toString()}"
            }
            9 -> { val f = self as RelationSchemeFragment; val t = v as RelationFeatureType
                // Tapping the highlighted relation type again clears the highlight; tapping
                // another type resets the web view and highlights that type's uuid. The legend is
                // rebuilt in both cases.
                if (t.uuid == f.highlight) {
                    f.highlight = ""
                    (f.binding!! as FragmentRelationSchemeBinding).webView.evaluateJavascript("resetHighlighting()", null)
                } else {
                    // Resetting before highlighting leaves only the newly chosen type highlighted.
                    f.highlight = t.uuid
                    (f.binding!! as FragmentRelationSchemeBinding).webView.evaluateJavascript("resetHighlighting()", null)
                    (f.binding!! as FragmentRelationSchemeBinding).webView.evaluateJavascript("highlightByRelationType(\"${t.uuid}\")", null)
                }
                f.populateLegend()
                none
            }
            // The elements reuse descriptors 0, 1 and 2 of the serializer's own descriptor, in
            // first, second, third order.
            10 -> { val t = self as TripleSerializer<*, *, *>; val e = v as ClassSerialDescriptorBuilder
                e.element("first", t.descriptor.getElementDescriptor(0))
                e.element("second", t.descriptor.getElementDescriptor(1))
                e.element("third", t.descriptor.getElementDescriptor(2))
                none
            }
            11 -> { (self as AuthPresenter).messenger.showMessage(v as String); none }
            // Dismisses the dialog, then switches the sharing screen to its empty state.
            12 -> { val f = self as SharingFragment
                (v as AlertDialog).dismiss()
                f.showEmptyState()
                none
            }
            13 -> com.monetization.ads.mediation.appopenad.b_2.a(self as com.monetization.ads.mediation.appopenad.b_2, v as zf3)
            // Formats a type projection: a null variance means a star projection; otherwise the
            // variance ordinal picks no prefix (invariant), "in" or "out", so an OUT projection
            // gives "out " followed by the type's text.
            14 -> { val c = self as TypeReference; val tp = v as KTypeProjection
                val v2 = tp.variance
                val w = tp.type
                if (v2 == null) "*"
                else {
                    val kt = if (w is TypeReference) w else null
                    val n = kt?.toString() ?: w.toString()
                    when (v2.ordinal) {
                        0 -> n
                        1 -> "in $n"
                        2 -> "out $n"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Sets the crop screen's result to cancelled.
            15 -> { (self as CropImageActivity).setResultCancel(); none }
            16 -> { val f = self as SurveyFormDialogFragment
                val presenter = f.presenter
                // The coroutine runs in the presenter's scope rather than the fragment's.
                presenter.presenterScope.launch(block = SurveyFormCoroutine(presenter, true, null, 4))
                none
            }
            17 -> com.monetization.ads.mediation.interstitial.c_2.a(self as com.monetization.ads.mediation.interstitial.c_2, v as zf3)
            // Forwards the chosen relation feature to the item's listener.
            18 -> { (self as CharacterRelationsItem).relationSelectListener(v as RelationFeature); none }
            // IntSize packs width into the high 32 bits and height into the low 32; unpacking
            // gives a float Size, so a packed 100 by 50 becomes Size(100f, 50f).
            19 -> { val s = self as MutableState<Any?>; val packed = (v as IntSize).packedValue
                s.value = (Size((packed shr 32).toInt().toFloat(), (packed and 0xffff_ffffL).toInt().toFloat()))
                none
            }
            // Reads the state as a number and returns a purely horizontal offset rounded to the
            // nearest pixel, so 12.6 gives IntOffset(13, 0).
            20 -> { val c = self as State<*>
                val f = (c.value as Number).toFloat()
                IntOffset(f.roundToInt(), 0)
            }
            // Fills the whole draw area with the scene tag's colour at 0.2 alpha and 4dp corners;
            // the tag must be non-null or this throws.
            21 -> { val l = self as SceneLight; val o = v as DrawScope
                val t = l.tag!!
                val tagColor = Color(t.color)
                val radius = with(o) { 4.dp.toPx() }
                val cornerRadius = CornerRadius(radius, radius)
                val origin = Offset.Zero
                // The size is the draw area minus the origin, which is zero, so the rectangle
                // covers the full area.
                o.drawRoundRect(tagColor, origin, Size(o.size.width - origin.x, o.size.height - origin.y), cornerRadius, Fill, 0.2f)
                none
            }
            // Asks for confirmation before deleting a scene, formatting the scene name into the
            // localized message; the delete action hands the fragment and scene to its handler.
            22 -> { val f = self as SceneFragment; val l = v as SceneLight
                showDialog(f.requireContext(), DialogType.DELETE,
                    f.getString(R.string.delete_scene_header),
                    String.format(
                        Locale.getDefault(),
                        f.getString(R.string.delete_scene_message),
                        l.name,
                    ),
                    false,
                    listOf(
                        DialogAction(f.getString(R.string.cancel), ActionLambda(0)),
                        DialogAction(f.getString(R.string.delete), ClickHandler(15, f, l)),
                    )
                )
                none
            }
            // Item offsets are compared with the touch y truncated to an int; both bounds are
            // inclusive, so a point exactly on the edge between two items matches the earlier one.
            23 -> { val s = self as SwipeAnchorState; val o = v as Offset
                // First visible item whose vertical span contains the touch point.
                val match = (s.state.layoutInfo.visibleItemsInfo as Iterable<*>).firstOrNull { item ->
                    val info = item as LazyListItemInfo
                    val start = info.offset
                    val end = info.size + start
                    val y = o.y.toInt()
                    start <= y && y <= end
                } as LazyListItemInfo?
                if (match != null) {
                    // All three values come from the same item; when no item is under the point
                    // they keep their previous values.
                    s.selectedIndex.value = match.index
                    s.nearestItem.value = match
                    s.anchorIndex.intValue = match.offset
                }
                none
            }
            // True when the book is not the character's own book, compared by UUID; a null
            // bookUuid differs from any non-null uuid.
            24 -> (v as Book).uuid != (self as BookCharacter).bookUuid
            25 -> { val f = self as EditSceneFragment; val d = v as AlertDialog
                d.dismiss()
                // Save runs only after the dialog is gone.
                f.presenter.onSaveClick()
                none
            }
            26 -> (self as p0.k_2).e(v as Int?)
            27 -> { val f = self as StepsFragment; val d = v as AlertDialog
                d.dismiss()
                val pr = f.presenter
                // Step loading starts only when the presenter already holds a book; otherwise the
                // dialog just closes.
                if (pr.book != null) {
                    pr.presenterScope.launch(block = StepsLoadingCoroutine(pr, 2))
                }
                none
            }
            28 -> com.yandex.mobile.ads.mediation.mytarget.c_2.a(self as com.yandex.mobile.ads.mediation.mytarget.b_2, v as com.yandex.mobile.ads.mediation.mytarget.b_2)
            else -> u_2.a(self as u_2, v as NativeAd)
        }
    }
}
