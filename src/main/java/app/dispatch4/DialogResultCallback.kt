/*
 * Handles the argument passed to a one-argument callback, usually the AlertDialog behind a button
 * press, by running the branch chosen by kind on two captured values a and b. Kinds 0 to 9 only
 * cast both captures and the argument and forward them to a static method. The dialog branches
 * dismiss the dialog first, then read text from a shared Ref.ObjectRef or take a captured domain
 * object and hand it to a fragment's presenter. Most of those presenters show progress and launch
 * the work in presenterScope, so invoke returns Unit at once. Kind 14 takes a permission result
 * instead, and any kind above 16 runs the character-delete branch.
 */
package app.dispatch4

import analytics.metrica.AnalyticsEvent
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.util.DisplayMetrics
import android.view.View
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.CharactersPresenter
import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter
import com.qualeren.app.presentation.book.world.WorldPresenter
import com.qualeren.app.presentation.library.LibraryPresenter
import com.qualeren.app.presentation.library.group.ManageGroupsPresenter
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.characters.CharactersFragment
import com.qualeren.app.ui.fragment.book.world.WorldFeatureSectionsFragment
import com.qualeren.app.ui.fragment.book.world.WorldFragment
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.app.ui.fragment.library.groups.ManageGroupsFragment
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.enums.world.WorldFeatureSectionType
import com.qualeren.domain.model.enums.world.WorldFeatureType
import com.qualeren.domain.model.world.World
import com.qualeren.domain.model.world.WorldFeature
import com.qualeren.domain.model.world.WorldFeatureSection
import androidx.appcompat.app.AlertDialog
import system.openAppSettings
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import moxy.presenterScope
import yads.a71
import yads.bq0
import yads.gc5
import yads.iu0
import yads.mr1
import yads.n61
import yads.s01
import yads.s85
import yads.t85
import yads.tx0
import yads.ux0
import yads.wz1
import yads.x71
import yads.xb5
import yads.xg1
import yads.xq_2
import yads.y61
import yads.yt_2
import yads.z23
import yads.zb5
import yads.zg1

/** Merged one-argument callback, mostly dialog results; [kind] selects which captured action runs. */
class DialogResultCallback(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 9 differ only in their target and parameter types; a capture or argument of
        // the wrong type throws ClassCastException here.
        return when (kind) { 0 -> iu0.a(a as bq0, b as Function1<Any?, Any?>, p1 as xb5) 1 -> n61.a(a as n61, b as a71, p1 as y61) 2 -> s01.a(a as mr1, b as DisplayMetrics, p1 as Long) 3 -> t85.a(a as Ref.ObjectRef<*>, b as s85, p1 as xb5) 4 -> tx0.a(a as tx0, b as View, p1 as Double) 5 -> x71.a(a as x71, b as Function1<Any?, Any?>, p1 as Editable) 6 -> xq_2.b(a as ux0, b as yt_2, p1 as View) 7 -> z23.a(a as Context, b as String, p1 as String) 8 -> zb5.a(a as zb5, b as gc5, p1 as String) 9 -> zg1.a(a as wz1, b as String, p1 as xg1) 10 -> {
                val a1 = a as (String) -> Unit
                val b1 = b as Ref.ObjectRef<*>
                val dialog = p1 as AlertDialog
                // The dialog is dismissed before the callback runs, so it closes even if the
                // callback throws.
                dialog.dismiss()
                // element is read at invoke time, so the callback gets the value last stored in
                // the shared ObjectRef, not the value present when this object was built.
                a1.invoke(b1.element as String)
                Unit
            } 11 -> {
                val a1 = a as Ref.ObjectRef<*>
                val b1 = b as WorldFeatureSectionsFragment
                val dialog = p1 as AlertDialog
                dialog.dismiss()
                val title = a1.element as String
                // A blank title, such as three spaces, closes the dialog without logging or
                // creating anything; the check uses the untrimmed text.
                if (!title.isBlank()) {
                    val presenter: WorldFeatureSectionsPresenter = b1.presenter
                    presenter.analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_SECTIONS_ADD_CLICK)
                    val section = WorldFeatureSection(
                        title = title.trim(),
                        worldFeatureId = presenter.featureId,
                        worldFeatureSectionType = WorldFeatureSectionType.CUSTOM,
                    )
                    // Progress is shown before launching, and createSection runs asynchronously in
                    // presenterScope.
                    presenter.viewState.showProgress()
                    presenter.presenterScope.launch {
                        presenter.createSection(section.title)
                    }
                }
                Unit
            } 12 -> {
                val a1 = a as Ref.ObjectRef<*>
                val b1 = b as WorldFragment
                val dialog = p1 as AlertDialog
                dialog.dismiss()
                val title = a1.element as String
                // Same blank rule as kind 11, but the title is passed on untrimmed.
                if (!title.isBlank()) {
                    val presenter: WorldPresenter = b1.presenter
                    presenter.analytics.logEvent(AnalyticsEvent.WORLDS_CREATE_WORLD_FEATURE_CLICK)
                    presenter.viewState.showProgress()
                    // A feature is created only when the presenter has a world whose uuid is
                    // non-null; otherwise nothing is launched.
                    val uuid = presenter.world?.uuid
                    if (uuid != null) {
                        val world: World? = presenter.world
                        if (world != null) {
                            val feature = WorldFeature(
                                title = title,
                                worldId = world.id,
                                worldUuid = uuid,
                                type = WorldFeatureType.CUSTOM,
                            )
                            presenter.presenterScope.launch {
                                presenter.createWorldFeature(feature.title)
                            }
                        }
                    }
                }
                Unit
            } 13 -> {
                val a1 = a as WorldFragment
                val b1 = b as WorldFeature
                val dialog = p1 as AlertDialog
                dialog.dismiss()
                // Unlike the other dialog branches, deleteFeature is called directly here, with no
                // analytics event or coroutine.
                a1.presenter.deleteFeature(b1)
                Unit
            } 14 -> {
                val a1 = a as AppActivity
                val b1 = b as List<String>
                val isAllGranted = p1 as Boolean
                // isAllGranted is the permission result, not a dialog.
                if (isAllGranted) {
                    // When everything was granted, the notification permission request is posted
                    // to the main looper to run 500 ms later instead of inside this callback.
                    Handler(Looper.getMainLooper()).postDelayed({
                        a1.requestNotificationPermission(b1)
                    }, 500)
                } else {
                    // The message's action opens the app's settings.
                    a1.subscriptionRepository.showActionMessage(R.string.storage_permission_request,
                        { a1.openAppSettings() }
                    )
                }
                Unit
            } 15 -> {
                val a1 = a as LibraryFragment
                val b1 = b as Ref.ObjectRef<*>
                val dialog = p1 as AlertDialog
                dialog.dismiss()
                val presenter: LibraryPresenter = a1.presenter
                val title = b1.element as String
                // The event is logged before the blank check, so an empty name is still logged;
                // the name is then trimmed, for example "  Drafts " becomes "Drafts".
                presenter.analytics.logEvent(AnalyticsEvent.LIBRARY_BOOK_GROUP_CREATE)
                val groupName = title.trim()
                // After trimming, a name that is all spaces is empty and creates no group.
                if (!groupName.isBlank()) {
                    presenter.viewState.showProgress()
                    presenter.presenterScope.launch {
                        presenter.createGroup(groupName)
                    }
                }
                Unit
            } 16 -> {
                val a1 = a as ManageGroupsFragment
                val b1 = b as Ref.ObjectRef<*>
                val dialog = p1 as AlertDialog
                dialog.dismiss()
                val presenter: ManageGroupsPresenter = a1.presenter
                val title = b1.element as String
                // This branch follows the same log, trim and skip order as kind 15, but through
                // ManageGroupsPresenter and its own event.
                presenter.analytics.logEvent(AnalyticsEvent.MANAGE_BOOK_GROUP_CREATE)
                val groupName = title.trim()
                if (!groupName.isBlank()) {
                    presenter.viewState.showProgress()
                    presenter.presenterScope.launch {
                        presenter.createGroup(groupName)
                    }
                }
                Unit
            } else -> {
                // Reached for kind 17 and for any other kind not matched above.
                val a1 = a as CharactersFragment
                val b1 = b as BookCharacter
                val dialog = p1 as AlertDialog
                dialog.dismiss()
                val presenter: CharactersPresenter = a1.presenter
                // The delete click is always logged, and deleteCharacter then runs asynchronously
                // in presenterScope.
                presenter.analytics.logEvent(AnalyticsEvent.CHARACTERS_DELETE_CLICK)
                presenter.presenterScope.launch {
                    presenter.deleteCharacter(b1)
                }
                Unit
            } }
    }
}
