/*
 * Handles dialog list item clicks and draws one draggable scene light row, choosing the action by
 * the type given at construction. For types 0 to 3 and any value other than 4, the third invoke
 * argument is checked against the item class that type expects. On a match, the AppDialog in first
 * is dismissed, the fragment in second is updated through its presenter or scenes component, and
 * true is returned; otherwise false is returned and nothing is done. Type 4 runs SceneLightRow
 * with the light and binder held in first and second, and returns Unit.
 */
package app.callback

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.app.ui.fragment.settings.SettingsFragment
import com.qualeren.domain.model.SceneLight
import dialogs.AppDialog
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.ui.adapter.BookGroupDialogItem
import app.ui.adapter.LanguageItem
import app.ui.adapter.PictureAppearanceItem
import app.ui.adapter.SceneTagFilterItem
import app.ui.adapter.SceneTagSimpleItem as SceneTagOptionItem
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.scenes.SceneFragment
import scenelist.SceneLightCallback
import app.scenes.SceneItem
import app.scenes.InstanceKeeperBinder
import store.NewSceneAction
import app.commands.AppView

/**
 * first and second are cast only inside invoke, so a pair that does not fit the type fails with
 * ClassCastException when a click arrives, not at construction. Only arg2 and arg3 are read; arg1
 * and arg4 are ignored in every branch.
 */
class AdapterItemClickHandler(val type: Int, val first: Any?, val second: Any?) :
    (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        when (type) {
            0 -> {
                // For any other item class this returns false before first or second is cast.
                return if (arg3 is PictureAppearanceItem) {
                    (first as AppDialog).dismiss()
                    val me = second as EditCharacterFragment
                    val presenter = me.presenter
                    val pictureAppearance = arg3.pictureAppearance
                    presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_CHANGE_PICTURES_APPEARANCE_CLICK)
                    // setPicturesAppearance runs in the presenter's coroutine scope, so true is
                    // returned before it finishes; the analytics event is logged synchronously
                    // before the launch.
                    presenter.presenterScope.launch {
                        presenter.setPicturesAppearance(pictureAppearance)
                    }
                    true
                } else false
            }
            1 -> {
                return if (arg3 is LanguageItem) {
                    (first as AppDialog).dismiss()
                    val me = second as SettingsFragment
                    val presenter = me.presenter
                    val language = arg3.language
                    (presenter.viewState as AppView).showProgress()
                    presenter.presenterScope.launch {
                        presenter.changeLanguage(language)
                    }
                    true
                } else false
            }
            2 -> {
                return if (arg3 is BookGroupDialogItem) {
                    (first as AppDialog).dismiss()
                    val me = second as EditBookFragment
                    val presenter = me.presenter
                    val group = arg3.group
                    presenter.resetCover()
                    // A null group stores a null groupId. resetCover runs first, and updateView
                    // runs last, after book and selectedGroup both hold the new choice.
                    presenter.book = presenter.book.copy(groupId = group?.id)
                    presenter.selectedGroup = group
                    presenter.updateView()
                    true
                } else false
            }
            3 -> {
                return if (arg3 is SceneTagFilterItem) {
                    (first as AppDialog).dismiss()
                    val me = second as SceneFragment
                    val scenesComponent = me.scenesComponent
                    val sceneId = arg3.sceneTag.id
                    // If store is null the dispatch is skipped, but the dialog has already been
                    // dismissed and true is still returned.
                    scenesComponent.store?.dispatch(NewSceneAction(sceneId))
                    true
                } else false
            }
            4 -> {
                // Content of a draggable scene light row (compiled Compose with an explicit
                // Composer in the first commit): SceneLightRow below, run with the list's
                // composer; 0 as the change flags makes it compare isDragging itself.
                val row: @Composable (Boolean) -> Unit = { SceneLightRow(first as SceneLight, second as InstanceKeeperBinder, it) }
                // arg2 carries isDragging and arg3 the Composer; unlike the item branches, this
                // one returns Unit.
                @Suppress("UNCHECKED_CAST")
                (row as (Boolean, Composer, Int) -> Unit)(arg2 as Boolean, arg3 as Composer, 0)
                return Unit
            }
            else -> {
                return if (arg3 is SceneTagOptionItem) {
                    (first as AppDialog).dismiss()
                    val me = second as EditSceneFragment
                    val presenter = me.presenter
                    val tag = arg3.sceneTag
                    // A tag id of -1 clears both tag and tagUuid instead of assigning the tag;
                    // both paths set hasTagChanges and then call updateView.
                    if (tag.id == -1L) {
                        presenter.scene?.tag = null
                        presenter.scene?.tagUuid = null
                        presenter.hasTagChanges = true
                        presenter.updateView()
                    } else {
                        presenter.scene?.tag = tag
                        // tagUuid is read back from the tag just assigned. When scene is null both
                        // safe calls do nothing, yet hasTagChanges is still set and the view
                        // updated.
                        presenter.scene?.tagUuid = presenter.scene?.tag?.uuid
                        presenter.hasTagChanges = true
                        presenter.updateView()
                    }
                    true
                } else false
            }
        }
    }
}

/**
 * Dragging raises the target elevation from 0 to 10 and the scale from 1.0 to 1.05. Each callback
 * is made anew only when component or light changes; indices 0, 1 and 2 must match the order of
 * the three callback parameters of SceneItem
 * (click, delete, create).
 */
@Composable
private fun SceneLightRow(light: SceneLight, component: InstanceKeeperBinder, isDragging: Boolean) {
    // Each animation moves from its current value toward the new target, so releasing the drag
    // animates back to 0 and 1.0 rather than jumping.
    val elevation by animateDpAsState(if (isDragging) 10.dp else 0.dp, label = "elevation")
    val scale by animateFloatAsState(if (isDragging) 1.05f else 1.0f, label = "enlarge")
    SceneItem(
        light, elevation, scale,
        remember(component, light) { SceneLightCallback(component, light, 0) },
        remember(component, light) { SceneLightCallback(component, light, 1) },
        remember(component, light) { SceneLightCallback(component, light, 2) },
    )
}
