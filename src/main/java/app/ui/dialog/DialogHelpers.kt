/*
 * Builds and shows AlertDialog-based dialogs from custom layouts: a text-input dialog with up to
 * three actions, a five-second countdown dialog, and a single-button message dialog whose texts
 * come from string resources. Each function inflates its layout and looks up its views by id,
 * throwing on a missing one. Some views are grouped into a RootBinding that is handed to the
 * listener objects. Texts, visibility and click handling are then set before show. The input
 * dialog picks one of its two button rows from the action count, derives a length limit that keeps
 * the initial text, and hands keyboard and text events to listeners that share one binding and one
 * dialog.
 */
package app.ui.dialog

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RootBinding
import com.qualeren.app.R
import dialog.DialogAction
import dialog.DialogType
import app.files.KeyboardHideCancelListener
import app.files.KeyboardHideClickListener
import app.files.KeyboardHideDismissListener
import popups.KeyboardShowListener
import app.files.MaxLengthTextWatcher
import popups.WorldFeatureViewCompanion
import androidx.viewbinding.ViewBindings
import kotlin.math.max

/**
 * Shows an input dialog whose buttons run the given actions and then close it, while text edits
 * reach onTextChanged through MaxLengthTextWatcher. By default the type is TEXT, there is no
 * length limit and there is no initial text.
 */
fun showInputDialog(
    context: Context,
    type: DialogType? = DialogType.TEXT,
    title: String?,
    hint: String?,
    text: String? = null,
    maxLength: Int = 0,
    charactersDictionary: (() -> Unit)? = null,
    onTextChanged: (String) -> Any?,
    empty: Boolean = false,
    actions: List<DialogAction>
) {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_input_data_custom, null, false)
    // Every id looked up below must exist in the layout; a missing one throws NullPointerException
    // naming the resource.
    val buttonDialogAction1 = ViewBindings.findChildViewById<View>(view, R.id.buttonDialogAction1) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonDialogAction1))
    val buttonDialogAction2 = ViewBindings.findChildViewById<View>(view, R.id.buttonDialogAction2) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonDialogAction2))
    val buttonDialogAction3 = ViewBindings.findChildViewById<View>(view, R.id.buttonDialogAction3) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonDialogAction3))
    val buttonDialogActionTwo1 = ViewBindings.findChildViewById<View>(view, R.id.buttonDialogActionTwo1) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonDialogActionTwo1))
    val buttonDialogActionTwo2 = ViewBindings.findChildViewById<View>(view, R.id.buttonDialogActionTwo2) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonDialogActionTwo2))
    // The cast requires the layout root to be a LinearLayout.
    val root = view as LinearLayout
    val editTextDialogInput = ViewBindings.findChildViewById<View>(view, R.id.editTextDialogInput) as AppCompatEditText?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.editTextDialogInput))
    val layoutDialogButtons = ViewBindings.findChildViewById<View>(view, R.id.layoutDialogButtons) as ConstraintLayout?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutDialogButtons))
    val layoutDialogTwoButtons = ViewBindings.findChildViewById<View>(view, R.id.layoutDialogTwoButtons) as LinearLayoutCompat?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutDialogTwoButtons))
    val textViewDialogHeader = ViewBindings.findChildViewById<View>(view, R.id.textViewDialogHeader) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewDialogHeader))
    val textViewDialogHint = ViewBindings.findChildViewById<View>(view, R.id.textViewDialogHint) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewDialogHint))
    // A single binding is shared by the button, text, cancel, dismiss and show listeners below.
    val binding = RootBinding(
        root,
        buttonDialogAction1,
        buttonDialogAction2,
        buttonDialogAction3,
        buttonDialogActionTwo1,
        buttonDialogActionTwo2,
        editTextDialogInput,
        layoutDialogButtons,
        layoutDialogTwoButtons,
        textViewDialogHeader,
        textViewDialogHint
    )
    // A null text counts as length 0, so maxLength 0 with no text gives 0 for both values.
    val maxLengthStringFromValidator = text?.length ?: 0
    // The limit never cuts the initial text: maxLength 10 with a 12-character initialText gives
    // 12.
    val maxLengthParam = max(maxLength, maxLengthStringFromValidator)

    val builder = AlertDialog.Builder(context, R.style.AppTheme_Dialog_Alert)
    // Cancelable, so back press or an outside touch cancels the dialog and reaches the cancel
    // listener set below.
    builder.setView(root).setCancelable(true)
    val dialog = builder.create()

    // A null or empty title hides the header.
    if (TextUtils.isEmpty(title)) {
        textViewDialogHeader.visibility = View.GONE
    } else {
        textViewDialogHeader.visibility = View.VISIBLE
        textViewDialogHeader.text = title
    }

    editTextDialogInput.hint = hint
    textViewDialogHint.visibility = View.GONE

    var singleButtons = listOf<AppCompatTextView>(
        buttonDialogAction1,
        buttonDialogAction2,
        buttonDialogAction3
    )
    var twoButtons = listOf<AppCompatTextView>(buttonDialogActionTwo1, buttonDialogActionTwo2)
    val actionList = ArrayList<View>()
    // A click runs the action and closes the dialog, as the message dialogs do: the screens' Save,
    // Add and Cancel actions (an empty one only closes it) leave the closing to the dialog.
    val closing = actions.map { action -> DialogAction(action.label) { action.onClick(it); it.dismiss() } }

    // Exactly two actions use the two-button row. Any other count uses the three single buttons,
    // actions past the third are not shown, and unused buttons are hidden.
    if (actions.size == 2) {
        layoutDialogButtons.visibility = View.GONE
        layoutDialogTwoButtons.visibility = View.VISIBLE
        // This branch runs only with exactly two actions, so getOrNull finds an action for both
        // buttons.
        twoButtons.forEachIndexed { i, button ->
            closing.getOrNull(i)?.let { action ->
                button.visibility = View.VISIBLE
                button.text = action.label
                // Each button receives its wrapped action, the dialog and the shared binding; the
                // last argument differs from the one used in the single-button row.
                button.setOnClickListener(KeyboardHideClickListener(context, binding, action, dialog, 0))
                actionList.add(button)
            } ?: run {
                button.visibility = View.GONE
            }
        }
    } else {
        layoutDialogTwoButtons.visibility = View.GONE
        layoutDialogButtons.visibility = View.VISIBLE
        // For example, one action shows buttonDialogAction1 and hides the other two, while four
        // actions fill all three buttons and drop the fourth.
        singleButtons.forEachIndexed { i, button ->
            closing.getOrNull(i)?.let { action ->
                button.visibility = View.VISIBLE
                button.text = action.label
                button.setOnClickListener(KeyboardHideClickListener(context, binding, action, dialog, 1))
                actionList.add(button)
            } ?: run {
                button.visibility = View.GONE
            }
        }
    }

    // A null type is the default one (callers pass null where they leave it out).
    editTextDialogInput.inputType = when (type ?: DialogType.TEXT) {
        // NUMBER accepts digits only and DECIMAL also allows a decimal point; any DialogType not
        // listed here gets inputType 0.
        DialogType.NUMBER -> InputType.TYPE_CLASS_NUMBER
        DialogType.DECIMAL -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // TEXT capitalises the start of each sentence, and MULTILINE adds line breaks to that.
        DialogType.TEXT -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        DialogType.MULTILINE -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
            InputType.TYPE_TEXT_FLAG_MULTI_LINE
        else -> 0
    }

    // The length filter is installed only for a positive maxLength, while the watcher always
    // receives maxLengthParam.
    if (maxLength > 0) {
        // For example, maxLength 5 with a 7-character initial text installs a 7-character limit,
        // and maxLength 0 installs no filter at all.
        editTextDialogInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthParam))
    }
    // setText runs after the filters, so the limit already applies to it; because maxLengthParam
    // is never shorter than the text, the text stays whole.
    editTextDialogInput.setText(text)
    // The watcher is added after setText, so setting the initial text does not reach
    // onTextChanged.
    editTextDialogInput.addTextChangedListener(
        MaxLengthTextWatcher(maxLengthParam, onTextChanged, binding, context)
    )

    // Set after the type-based inputType, so it replaces it.
    if (empty) {
        // This also applies to NUMBER and DECIMAL, turning the field into text input with each
        // word capitalised.
        editTextDialogInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    }

    // Asks for the soft keyboard to show when the dialog window gains focus.
    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

    // Only the cancel listener receives charactersDictionary, and a plain dismiss from a button
    // does not run this listener.
    dialog.setOnCancelListener(KeyboardHideCancelListener(dialog, context, binding, charactersDictionary))
    // The dismiss listener runs on every close, including one that follows a cancel.
    dialog.setOnDismissListener(KeyboardHideDismissListener(context, dialog, binding))
    dialog.setOnShowListener(KeyboardShowListener(context, dialog, binding))

    dialog.show()
    // Focus is requested after show, once the edit text belongs to a shown window.
    editTextDialogInput.requestFocus()
}

/**
 * Shows text together with a countdown object that receives onDone. The dialog is not cancelable,
 * so back press and outside touch leave it open, and the cancel button stops the countdown and
 * dismisses.
 */
fun showTimerDialog(
    context: Context,
    text: String?,
    onDone: () -> Unit
) {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_with_timer, null, false)
    val cancelTimerButton = ViewBindings.findChildViewById<View>(view, R.id.cancelTimerButton) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancelTimerButton))
    val root = view as LinearLayout
    ViewBindings.findChildViewById<View>(view, R.id.layoutDialogButtons) as LinearLayout?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutDialogButtons))
    val progressViewTimer = ViewBindings.findChildViewById<View>(view, R.id.progressViewTimer) as ProgressBar?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressViewTimer))
    val textViewDialogWithTimerHeader =
        ViewBindings.findChildViewById<View>(view, R.id.textViewDialogWithTimerHeader) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.textViewDialogWithTimerHeader)
            )
    // This binding holds the timer views and is handed to the countdown object.
    val binding = RootBinding(root, cancelTimerButton, progressViewTimer, textViewDialogWithTimerHeader)

    val builder = AlertDialog.Builder(context, R.style.AppTheme_Dialog_Alert)
    builder.setView(root).setCancelable(false)
    val dialog = builder.create()

    // Five seconds in total, split into 100 ms steps.
    val millisInFuture = 5000L
    val countDownInterval = 100L

    // 5000 ms in 100 ms steps gives 50.
    val countDownTimer =
        WorldFeatureViewCompanion(millisInFuture / countDownInterval, binding, onDone, dialog)

    textViewDialogWithTimerHeader.text = text
    cancelTimerButton.setOnClickListener {
        // The timer is stopped before dismissing, so it doesn't keep running after the dialog
        // closes.
        countDownTimer.cancel()
        dialog.dismiss()
    }

    // The countdown starts just before show, so it runs from the moment the dialog opens.
    countDownTimer.start()
    dialog.show()
}

/**
 * Shows a message built from string resources, with id for the large text and helpText for the
 * small one, and returns the shown dialog.
 */
fun showSubscriptionDialog(
    context: Context,
    id: Int,
    helpText: Int?,
    onDone: () -> Unit,
): AlertDialog {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_subscription, null, false)
    val root = view as LinearLayout
    val doneButton = ViewBindings.findChildViewById<View>(view, R.id.doneButton) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.doneButton))
    // Looked up only to require these views; the results are dropped.
    ViewBindings.findChildViewById<View>(view, R.id.imageView) as AppCompatImageView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageView))
    ViewBindings.findChildViewById<View>(view, R.id.layoutDialogButtons) as LinearLayout?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutDialogButtons))
    val textViewBig = ViewBindings.findChildViewById<View>(view, R.id.textViewBig) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewBig))
    val textViewSmall = ViewBindings.findChildViewById<View>(view, R.id.textViewSmall) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewSmall))

    val builder = AlertDialog.Builder(context, R.style.AppTheme_Dialog_Alert)
    builder.setView(root).setCancelable(true)
    val dialog = builder.create()

    // id must be a string resource; an unknown id throws Resources.NotFoundException.
    textViewBig.text = context.getString(id)
    if (helpText != null) {
        textViewSmall.text = context.getString(helpText)
    } else {
        // Without helpText the small text is set to GONE, so it also takes no space in the layout.
        textViewSmall.visibility = View.GONE
    }
    doneButton.setOnClickListener {
        // The dialog is dismissed before onDone runs.
        dialog.dismiss()
        onDone()
    }

    dialog.show()
    // Back press and outside touch dismiss the dialog without running onDone.
    return dialog
}
