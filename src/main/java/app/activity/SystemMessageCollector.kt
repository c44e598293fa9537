/*
 * Renders each SystemMessage as a plain snackbar, an action snackbar or an info dialog, chosen by
 * its type. Text comes from the string resource first and then from the raw text. A message with
 * neither is dropped, and blank text shows nothing. The snackbar paths tint the background red for
 * ERROR and use the primary colour for other levels. SuspendCollector passes an instance to the
 * activity's message flow, so messages are rendered one at a time in channel order.
 */
package app.activity

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.messages.MessageLevel
import app.messages.SystemMessage
import app.messages.MessageType as SystemMessageType
import com.qualeren.app.R
import com.qualeren.app.ui.AppActivity
import com.google.android.material.snackbar.Snackbar
import dialog.DialogAction
import dialog.DialogType
import extensions.setTextColorRes
import kotlinx.coroutines.flow.FlowCollector
import layout.applyPosition
import dialogs.showDialog

class SystemMessageCollector(private val activity: AppActivity) : FlowCollector<SystemMessage> {
    override suspend fun emit(value: SystemMessage) {
        // With textRes set, raw text is ignored; when both are null, emit returns at once with no
        // output.
        val text = value.textRes?.let { activity.getString(it) } ?: value.text ?: return
        // A missing action resource becomes an empty string, and an empty string later keeps the
        // action button off.
        val actionText = value.actionTextRes?.let { activity.getString(it) } ?: ""
        val level = value.level
        val actionCallback = value.actionCallback
        when (value.type) {
            SystemMessageType.SNACKBAR, SystemMessageType.BAR -> {
                if (text.isNotBlank()) {
                    val bgColor = if (level == MessageLevel.ERROR) {
                        ContextCompat.getColorStateList(activity, R.color.colorRed)
                    } else {
                        ContextCompat.getColorStateList(activity, R.color.colorPrimary)
                    }
                    val snackBarContainer =
                        activity.findViewById<View>(R.id.snackBarContainer)!!
                    val snackbar = Snackbar.make(snackBarContainer, text, Snackbar.LENGTH_LONG)
                    val snackbarView = snackbar.view
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)!!
                    // Lets long messages wrap instead of being cut to one line.
                    textView.isSingleLine = false
                    textView.setTextColorRes(R.color.colorTextWhite)
                    // The first two arguments are the small baseline-grid dimension in pixels,
                    // truncated by toInt, so 12.75 becomes 12.
                    snackbarView.applyPosition(
                        snackbarView.resources.getDimension(R.dimen.baseline_grid_small).toInt(),
                        snackbarView.resources.getDimension(R.dimen.baseline_grid_small).toInt(),
                        85
                    )
                    snackbarView.requestApplyInsets()
                    // The drawable gives the shape, and the colour chosen above tints it.
                    snackbarView.setBackgroundResource(R.drawable.bg_snackbar)
                    snackbarView.backgroundTintList = bgColor
                    snackbar.show()
                }
            }
            // Uses the same styling as the plain path. If actionText is blank or the callback is
            // null, this path shows a snackbar with no button.
            SystemMessageType.SNACKBAR_ACTION, SystemMessageType.ACTION -> {
                if (text.isNotBlank()) {
                    val bgColor = if (level == MessageLevel.ERROR) {
                        ContextCompat.getColorStateList(activity, R.color.colorRed)
                    } else {
                        ContextCompat.getColorStateList(activity, R.color.colorPrimary)
                    }
                    val snackBarContainer =
                        activity.findViewById<View>(R.id.snackBarContainer)!!
                    val snackbar = Snackbar.make(snackBarContainer, text, Snackbar.LENGTH_LONG)
                    val snackbarView = snackbar.view
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)!!
                    textView.isSingleLine = false
                    textView.setTextColorRes(R.color.colorTextWhite)
                    snackbarView.applyPosition(
                        snackbarView.resources.getDimension(R.dimen.baseline_grid_small).toInt(),
                        snackbarView.resources.getDimension(R.dimen.baseline_grid_small).toInt(),
                        85
                    )
                    snackbarView.requestApplyInsets()
                    snackbarView.setBackgroundResource(R.drawable.bg_snackbar)
                    snackbarView.backgroundTintList = bgColor
                    if (actionText.isNotBlank() && actionCallback != null) {
                        snackbar.setAction(actionText) {
                            actionCallback()
                        }
                        val button =
                            snackbarView.findViewById<Button>(R.id.snackbar_action)!!
                        button.setTextColorRes(R.color.colorWhite)
                        button.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity,
                                R.color.colorAccent
                            )
                        )
                    }
                    snackbar.show()
                }
            }
            // The dialog ignores level, actionText and actionCallback, and shows one OK button
            // whose handler is empty.
            SystemMessageType.DIALOG -> {
                if (text.isNotBlank()) {
                    activity.showDialog(
                        type = DialogType.INFO,
                        message = text,
                        cancelable = true,
                        actions = listOf(
                            DialogAction(activity.getString(R.string.btn_ok)) {}
                        )
                    )
                }
            }
        }
    }
}
