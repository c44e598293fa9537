/*
 * Builds and shows two Material bottom-sheet dialogs: one lists action buttons, and the other lets
 * the user pick a feature type. Each dialog inflates its layout and looks up its required views by
 * id. It then fills a FastAdapter-backed RecyclerView from the given items and opens the sheet
 * fully expanded, with the collapsed state skipped. Before show, both dialogs turn off
 * fitsSystemWindows on the sheet container and its direct children, request a light navigation
 * bar, and let applyInsets pad the bottom of their content. The feature picker also returns its
 * dialog and passes each pick to featureAction before dismissing.
 */
package app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapterfactory.createAdapter
import app.callback.HiddenStateCancelCallback
import app.files.BottomDialogAction as DialogButton
import app.gallery.GalleryItemDecoration
import app.ui.adapter.BottomDialogButtonItem
import app.ui.adapter.FeatureTypeItem
import app.ui.notetags.NoteTagsItemClickHandler
import app.ui.select.FeatureTypeSelectListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog as AppBottomSheetDialog
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ZeroView
import insets.applyInsets

// showBottomDialog and showAddFeatureDialog, moved here from the held DialogUtilsKt (as
// DialogHelpers.kt holds its other dialogs), on material's BottomSheetBehavior and FastAdapter.

fun showBottomDialog(
    context: Context,
    buttons: ArrayList<DialogButton>,
    isCancellable: Boolean = true
) {
    val dialogView = LayoutInflater.from(context).inflate(R.layout.bottom_dialog, null, false)
    // A missing id throws NullPointerException naming the resource, so a layout change fails here
    // at build time rather than later in use.
    val layoutDialogContent = ViewBindings.findChildViewById<View>(dialogView, R.id.layoutDialogContent) as LinearLayout?
        ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.layoutDialogContent))
    val recyclerViewDialog = ViewBindings.findChildViewById<View>(dialogView, R.id.recyclerViewDialog) as RecyclerView?
        ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.recyclerViewDialog))
    // The cast requires the root of bottom_dialog to be a FrameLayout; any other root type throws
    // ClassCastException.
    val root = dialogView as FrameLayout

    val dialog = AppBottomSheetDialog(context, R.style.CustomBottomSheetDialog)
    dialog.setContentView(root)

    // buttonAdapter holds the items, and the wrapper built from it is what the RecyclerView gets;
    // set below replaces its whole list.
    val buttonAdapter = ItemAdapter<GenericItem>()
    val bookListAdapter = buttonAdapter.createAdapter().apply {
        setHasStableIds(true)
        // Item clicks go to NoteTagsItemClickHandler, which receives the dialog itself.
        onClickListener = NoteTagsItemClickHandler(dialog, 6)
    }

    recyclerViewDialog.layoutManager = LinearLayoutManager(recyclerViewDialog.context)
    recyclerViewDialog.adapter = bookListAdapter
    // With no item animator, list updates appear without change animations.
    recyclerViewDialog.itemAnimator = null
    val divider =
        GalleryItemDecoration(context, R.dimen.baseline_grid_tiny, false)
    recyclerViewDialog.addItemDecoration(divider)

    // Rows keep the order of buttons; an empty list gives a sheet with no rows.
    val items = buttons.map { button ->
        BottomDialogButtonItem(button)
    }
    buttonAdapter.set(items)

    // The bottom sheet is the parent of the content view, which only exists after setContentView.
    val bottomSheet = root.parent as View
    val behavior = BottomSheetBehavior.from(bottomSheet)
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    // With skipCollapsed, a sheet dragged down from expanded goes to hidden rather than stopping
    // in the collapsed state.
    behavior.skipCollapsed = true
    behavior.addBottomSheetCallback(HiddenStateCancelCallback(dialog, 4))
    // When isCancellable is false, back press and outside touch no longer cancel the dialog.
    dialog.setCancelable(isCancellable)

    // The container and its direct children stop fitting system windows, so insets reach
    // layoutDialogContent only through applyInsets.
    dialog.window?.findViewById<View>(R.id.container)?.apply {
        fitsSystemWindows = false
        (this as? ViewGroup)?.let { group ->
            for (child in group.children) {
                child.fitsSystemWindows = false
            }
        }
    }

    dialog.window?.decorView?.apply {
        // The OR keeps the flags already set on the decor view.
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }

    layoutDialogContent.applyInsets(bottom = true)

    // Shown last, after the sheet state, cancel handling and window flags are all in place.
    dialog.show()
}

/**
 * Lists each entry of content as a pickable feature type; a null entry throws NullPointerException
 * while the list is built. The dialog is returned already shown.
 */
fun showAddFeatureDialog(
    context: Context,
    content: List<Any?>,
    editAction: () -> Unit,
    featureAction: (Any) -> Unit
): AppBottomSheetDialog {
    val dialog = AppBottomSheetDialog(context, R.style.CustomBottomSheetDialog)
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_add_feature, null, false)
    val cancelButton = ViewBindings.findChildViewById<View>(view, R.id.cancelButton) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancelButton))
    val contentLayout = ViewBindings.findChildViewById<View>(view, R.id.content) as LinearLayoutCompat?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
    val editFeatureTypes = ViewBindings.findChildViewById<View>(view, R.id.editFeatureTypes) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.editFeatureTypes))
    // Looked up only so that a missing view throws; the result is not kept.
    ViewBindings.findChildViewById<View>(view, R.id.layoutDialogButtons) as LinearLayout?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutDialogButtons))
    val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
    ViewBindings.findChildViewById<View>(view, R.id.textViewDialogHeader) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewDialogHeader))
    val zeroViewFeature = ViewBindings.findChildViewById<View>(view, R.id.zeroViewFeature) as ZeroView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.zeroViewFeature))
    val root = view as LinearLayout
    dialog.setContentView(root)
    // A tap on the root that no child consumes cancels the dialog, which, unlike dismiss, also
    // runs cancel handling.
    root.setOnClickListener {
        dialog.cancel()
    }
    val adapter = ItemAdapter<GenericItem>()
    val adapters = adapter.createAdapter()
    adapters.setHasStableIds(true)

    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = adapters
    recyclerView.addItemDecoration(
        GalleryItemDecoration(context, R.dimen.baseline_grid_20, false)
    )
    // Every type is a pick row (the feature type shown as text with its icon), whose click
    // (SwitchClickListener kind 24) calls its listener as a one-argument function.
    adapter.set(
        content.map {
            FeatureTypeItem(it!!, object : FeatureTypeSelectListener, (Any?) -> Unit {
                override fun invoke(name: Any?) {
                    // name!! throws on a null argument, and dismiss runs only after featureAction
                    // returns.
                    featureAction.invoke(name!!)
                    dialog.dismiss()
                }
            })
        }
    )
    // The zero view is shown for empty content and is never hidden again here.
    if (content.isEmpty()) {
        zeroViewFeature.visibility = View.VISIBLE
    }
    // The Cancel button dismisses rather than cancels, unlike the root tap above.
    cancelButton.setOnClickListener { dialog.dismiss() }
    // editAction runs with the dialog left open.
    editFeatureTypes.setOnClickListener { editAction.invoke() }
    // root has a parent only after the setContentView above.
    val bottomSheet = root.parent as View
    val behavior = BottomSheetBehavior.from(bottomSheet)
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    behavior.skipCollapsed = true
    behavior.addBottomSheetCallback(HiddenStateCancelCallback(dialog, 8))
    dialog.setCancelable(true)

    dialog.window?.findViewById<View>(R.id.container)?.run {
        // As in showBottomDialog, the container and each of its direct children get
        // fitsSystemWindows set to false.
        val fitInsets = { view: View -> view.setFitsSystemWindows(false) }
        fitInsets(this)
        (this as? ViewGroup)?.let { group ->
            for (child in group.children) {
                fitInsets(child)
            }
        }
    }
    dialog.window?.decorView?.apply {
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }

    contentLayout.applyInsets(bottom = true)
    dialog.show()
    return dialog
}
