/*
 * Handles clicks from the edit-book screen and its popup menu, dispatching on action. Actions 0 to
 * 6 each trigger one presenter or fragment operation: saving, picking or deleting the cover,
 * opening the color editor, choosing the book group, or refreshing. Actions 1, 3 and 4, and 2 when
 * it acts, then dismiss menuPopup. Any other action opens the popup under the toolbar's right
 * button. Before the popup shows, its switch, delete label and two color swatches are set to match
 * the fragment's current cover state.
 */
package app.ui.editbook

import app.screens.ScreenFactory
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.ui.util.RelationFeatureMapper
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentEditBookBinding
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment
import com.qualeren.app.ui.fragment.book.edit.color.EditBookColorFragment

class EditBookMenuClickListener(
    private val fragment: EditBookFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.presenter.save()
            1 -> {
                // Picking is gated by canPickCover. When it is false, the view only reports that
                // picking is unavailable, and the popup still closes.
                when (fragment.presenter.canPickCover) {
                    true -> fragment.presenter.viewState.pickCover()
                    false -> fragment.presenter.viewState.showCoverPickUnavailable()
                }
                fragment.menuPopup?.dismiss()
            }
            // Deleting needs an existing cover. With none, nothing changes and the popup stays
            // open.
            2 -> if (fragment.presenter.book.cover != null) {
                fragment.presenter.beforeBookChanged()
                // The message reads the cover's filePath before the next line clears the cover, so
                // these two lines must stay in this order.
                fragment.presenter.viewState.showMessage(fragment.presenter.book.cover?.filePath)
                fragment.presenter.book.cover = null
                // The URL and UUID are reset too, so nothing from the removed cover stays on the
                // book.
                fragment.presenter.book.coverUrl = ""
                fragment.presenter.book.coverUuid = ""
                fragment.presenter.onBookChanged()
                fragment.menuPopup?.dismiss()
            }
            3 -> {
                // Both color actions open EditBookColorFragment with the current color as
                // SELECTED_COLOR. COLOR_TYPE is 0 here for the cover color and 1 in the next
                // branch for the text color.
                fragment.presenter.viewState.showBook(
                    ScreenFactory.create(
                        EditBookColorFragment::class,
                        "SELECTED_COLOR" to fragment.presenter.book.coverColor,
                        "COLOR_TYPE" to 0
                    )
                )
                fragment.menuPopup?.dismiss()
            }
            4 -> {
                fragment.presenter.viewState.showBook(
                    ScreenFactory.create(
                        EditBookColorFragment::class,
                        "SELECTED_COLOR" to fragment.presenter.book.coverTextColor,
                        "COLOR_TYPE" to 1
                    )
                )
                fragment.menuPopup?.dismiss()
            }
            5 -> fragment.presenter.onBookGroupClick()
            6 -> fragment.onRefresh()
            else -> with((fragment.binding!! as FragmentEditBookBinding).toolbar.buttonToolbarRight) {
                fragment.menuPopup?.apply {
                    // The dropdown anchors to the toolbar's right button, shifted horizontally by
                    // -menuWidth and aligned with Gravity.END.
                    showAsDropDown(
                        this@with,
                        -fragment.menuWidth,
                        0,
                        Gravity.END
                    )
                    windowLayoutType = 1024
                    contentView.findViewById<SwitchCompat>(R.id.showTextSwitchState).apply {
                        // Keeps the switch listener from reacting to this programmatic change
                        fragment.presenter.ignoreSwitchChanges = true
                        isChecked = fragment.showCoverText
                        fragment.presenter.ignoreSwitchChanges = false
                    }
                    // The delete label gets the normal text color only when the fragment has a
                    // cover, which matches action 2 doing nothing without one.
                    contentView.findViewById<TextView>(R.id.deleteImageText).apply {
                        RelationFeatureMapper.setTextColorRes(
                            this,
                            if (fragment.hasCover) R.color.colorText else R.color.subscriptionInactiveColor
                        )
                    }
                    contentView.findViewById<FrameLayout>(R.id.coverColor).apply {
                        // coverColor is read as hex without a leading hash, so a value like 3A7BD5
                        // parses as #3A7BD5. Any parse failure falls back to the default cover
                        // color, and with no context the tint is left unchanged.
                        try {
                            backgroundTintList =
                                ColorStateList.valueOf(Color.parseColor("#" + fragment.coverColor))
                        } catch (e: Exception) {
                            context?.let {
                                backgroundTintList =
                                    ContextCompat.getColorStateList(it, R.color.defaultBookCoverColor)
                            }
                        }
                    }
                    contentView.findViewById<FrameLayout>(R.id.textColor).apply {
                        // The text color swatch is handled the same way, falling back to the
                        // default book text color.
                        try {
                            backgroundTintList =
                                ColorStateList.valueOf(Color.parseColor("#" + fragment.coverTextColor))
                        } catch (e: Exception) {
                            context?.let {
                                backgroundTintList =
                                    ContextCompat.getColorStateList(it, R.color.defaultBookTextColor)
                            }
                        }
                    }
                }
            }
        }
    }

}
