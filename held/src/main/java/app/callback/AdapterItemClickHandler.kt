package app.callback

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.app.ui.fragment.settings.SettingsFragment
import com.qualeren.domain.model.SceneLight
import dialogs.AppDialog
import app.ui.adapter.BookGroupDialogItem
import app.ui.adapter.LanguageItem
import app.ui.adapter.PictureAppearanceItem
import app.ui.adapter.SceneTagFilterItem
import items.SceneTagOptionItem
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.scenes.SceneFragment
import scenelist.SceneLightCallback
import scenelist.SceneLightItem
import scenelist.ScenesComponent
import scenestore.SelectSceneAction
import app.commands.AppView

/**
 * type selects the branch; any value outside 0 to 4 falls to the scene-tag option branch at the
 * end.
 */
class AdapterItemClickHandler(val type: Int, val first: Any?, val second: Any?) :
    (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Cases 0 to 3 and the last branch return true only when arg3 is the expected item type, and
     * false otherwise, doing nothing. Case 4 always returns Unit.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        when (type) {
            0 -> {
                return if (arg3 is PictureAppearanceItem) {
                    (first as AppDialog).dismiss()
                    val me = second as EditCharacterFragment
                    val presenter = me.presenter
                    val pictureAppearance = arg3.pictureAppearance
                    presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_CHANGE_PICTURES_APPEARANCE_CLICK)
                    // The presenter call runs in a coroutine, so the dialog is already dismissed
                    // and the click returns true before the new appearance is applied.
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
                    (presenter.viewState as AppView).hideProgress()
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
                    // The cover is reset before the book copy is made. A null group clears
                    // groupId, and selectedGroup becomes null.
                    presenter.resetCover()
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
                    // With a null store nothing is dispatched, but the dialog is still dismissed
                    // and the click still counts as handled.
                    scenesComponent.store?.dispatch(SelectSceneAction(sceneId))
                    true
                } else false
            }
            4 -> {
                // Content of a draggable scene light row, written against the composer directly
                val isDragging = arg2 as Boolean
                val composer = arg3 as k0.n_2
                val changed = (arg4 as Number).toInt()
                val light = first as SceneLight
                val component = second as ScenesComponent
                var dirty = changed
                // If neither bit 4 nor bit 5 of changed is set (mask 0x30), exactly one of them is
                // set from composer.g(isDragging): 32 when it returns true, 16 otherwise.
                if ((changed and 0x30) == 0) {
                    dirty = changed or (if (composer.g(isDragging)) 32 else 16)
                }
                // 0x91 masks bits 0, 4 and 7. The result is 144 only when bits 4 and 7 are set and
                // bit 0 is clear; that plus composer.z() takes the short path.
                if ((dirty and 0x91) == 144 && composer.z()) {
                    composer.M()
                } else {
                    // Dragging raises the target elevation from 0 to 10 and the scale from 1.0 to
                    // 1.05.
                    val targetElevation = if (isDragging) 10f else 0f
                    com.qualeren.app.R(-1407150062)
                    val elevationSpec = v.g_2.b
                    val elevation = v.g_2.b(j2.e_2(targetElevation), v.b1_2.c, elevationSpec, null, "elevation", composer, 24576, 8)
                    composer.r(false)
                    val scale = v.g_2.a(if (isDragging) 1.05f else 1.0f, null, "enlarge", composer, 3072, 22)
                    val elevationValue = (elevation.value as j2.e_2).c
                    val scaleValue = (scale.value as Number).toFloat()
                    val empty = k0.j_2.a

                    // Each of the three blocks builds a new SceneLightCallback only when component
                    // or light reports a change, or when the stored value is the empty marker.
                    // Otherwise the stored one is reused.
                    com.qualeren.app.R(-1633490746)
                    val firstChanged = composer.h(component) or composer.h(light)
                    var firstCallback = composer.H()
                    if (firstChanged || firstCallback === empty) {
                        // Indices 0, 1 and 2 must match the order of the three callback parameters
                        // of SceneLightItem.
                        firstCallback = SceneLightCallback(component, light, 0)
                        composer.d0(firstCallback)
                    }
                    composer.r(false)

                    com.qualeren.app.R(-1633490746)
                    val secondChanged = composer.h(component) or composer.h(light)
                    var secondCallback = composer.H()
                    if (secondChanged || secondCallback === empty) {
                        secondCallback = SceneLightCallback(component, light, 1)
                        composer.d0(secondCallback)
                    }
                    composer.r(false)

                    com.qualeren.app.R(-1633490746)
                    val thirdChanged = composer.h(component) or composer.h(light)
                    var thirdCallback = composer.H()
                    if (thirdChanged || thirdCallback === empty) {
                        thirdCallback = SceneLightCallback(component, light, 2)
                        composer.d0(thirdCallback)
                    }
                    composer.r(false)

                    SceneLightItem(
                        light,
                        elevationValue,
                        scaleValue,
                        firstCallback as () -> Unit,
                        secondCallback as () -> Unit,
                        thirdCallback as () -> Unit,
                        composer,
                        0
                    )
                }
                return Unit
            }
            else -> {
                return if (arg3 is SceneTagOptionItem) {
                    (first as AppDialog).dismiss()
                    val me = second as EditSceneFragment
                    val presenter = me.presenter
                    val tag = arg3.tag
                    // An id of -1 clears both the tag and its uuid. A null scene changes nothing,
                    // yet hasTagChanges is still set and the view is still updated.
                    if (tag.id == -1L) {
                        presenter.scene?.tag = null
                        presenter.scene?.tagUuid = null
                        presenter.hasTagChanges = true
                        presenter.updateView()
                    } else {
                        presenter.scene?.tag = tag
                        // The uuid is read back from the tag just assigned, so the two fields stay
                        // in step.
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
