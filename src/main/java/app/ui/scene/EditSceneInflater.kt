/*
 * Inflates the edit-scene layout and turns it into a FragmentEditSceneBinding. It looks up each
 * required child in turn and stops at the first one that is absent. The lookups run in
 * alphabetical order of id name, and before each one the id variable is set to the id about to be
 * searched, so after the chain falls through it still holds the id that failed. Three children,
 * content, layoutToolbar and layoutToolbarButtonsRight, are checked but not kept. A shared
 * INSTANCE lets callers pass this routine around as a three-argument function.
 */
package app.ui.scene

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentEditSceneBinding
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.ui.widget.UndoableEditText
import kotlin.jvm.internal.FunctionReferenceImpl

class EditSceneInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?, Any?) -> Any? {

    /**
     * The three arguments arrive untyped and are cast to LayoutInflater, a nullable ViewGroup and
     * Boolean. An argument of any other type throws ClassCastException before inflation, and a
     * null attach flag fails the Boolean cast too.
     */
    override fun invoke(inflaterArg: Any?, groupArg: Any?, attachArg: Any?): Any? {
        val inflater = inflaterArg as LayoutInflater
        val parent = groupArg as ViewGroup?
        val attachToParent = attachArg as Boolean
        // The parent is passed so the root's layout params are resolved against it, while
        // attachToRoot stays false. Attaching happens by hand on the next line, so the inflated
        // root itself is what the lookups search.
        val view = inflater.inflate(R.layout.fragment_edit_scene, parent, false)
        // If the attach flag is true and the parent is null, the !! throws NullPointerException
        // before any lookup. If the flag is false, a null parent is accepted.
        if (attachToParent) parent!!.addView(view)

        // For example, if buttonSave is absent, id already equals R.id.buttonSave when its lookup
        // returns null. Every later branch is then skipped, and the exception names buttonSave
        // even if wordCounter is missing as well.
        var id: Int = R.id.buttonRedo
        // findChildViewById returns null when no view below the root carries the id, and the
        // nullable cast turns that into the null check. A view that exists but has another class
        // throws ClassCastException here, not the missing-view exception.
        val buttonRedo = ViewBindings.findChildViewById<View>(view, R.id.buttonRedo) as AppCompatImageView?
        if (buttonRedo != null) {
            id = R.id.buttonSave
            val buttonSave = ViewBindings.findChildViewById<View>(view, R.id.buttonSave) as AppCompatImageView?
            if (buttonSave != null) {
                id = R.id.buttonSceneTag
                // Unlike the other buttons, buttonSceneTag is looked up as a LinearLayout, so the
                // layout must hold a LinearLayout or a subclass under this id.
                val buttonSceneTag = ViewBindings.findChildViewById<View>(view, R.id.buttonSceneTag) as LinearLayout?
                if (buttonSceneTag != null) {
                    id = R.id.buttonSearchClose
                    val buttonSearchClose = ViewBindings.findChildViewById<View>(view, R.id.buttonSearchClose) as AppCompatImageView?
                    if (buttonSearchClose != null) {
                        id = R.id.buttonSearchNext
                        // The search controls close, next and previous are each required as image
                        // views and are checked in that order.
                        val buttonSearchNext = ViewBindings.findChildViewById<View>(view, R.id.buttonSearchNext) as AppCompatImageView?
                        if (buttonSearchNext != null) {
                            id = R.id.buttonSearchPrevious
                            val buttonSearchPrevious = ViewBindings.findChildViewById<View>(view, R.id.buttonSearchPrevious) as AppCompatImageView?
                            if (buttonSearchPrevious != null) {
                                id = R.id.buttonToolbarLeft
                                // The toolbar buttons left, right and right-second follow, each
                                // typed as AppCompatImageView.
                                val buttonToolbarLeft = ViewBindings.findChildViewById<View>(view, R.id.buttonToolbarLeft) as AppCompatImageView?
                                if (buttonToolbarLeft != null) {
                                    id = R.id.buttonToolbarRight
                                    val buttonToolbarRight = ViewBindings.findChildViewById<View>(view, R.id.buttonToolbarRight) as AppCompatImageView?
                                    if (buttonToolbarRight != null) {
                                        id = R.id.buttonToolbarRightSecond
                                        val buttonToolbarRightSecond = ViewBindings.findChildViewById<View>(view, R.id.buttonToolbarRightSecond) as AppCompatImageView?
                                        if (buttonToolbarRightSecond != null) {
                                            id = R.id.buttonUndo
                                            // buttonUndo closes the run of ten button lookups.
                                            // Only after all ten exist is the root cast and the
                                            // body checked.
                                            val buttonUndo = ViewBindings.findChildViewById<View>(view, R.id.buttonUndo) as AppCompatImageView?
                                            if (buttonUndo != null) {
                                                // This cast is unchecked: a root that is not a
                                                // FrameLayout throws ClassCastException rather than
                                                // the missing-view exception. The same reference
                                                // later fills two binding slots.
                                                val rootLayout = view as FrameLayout
                                                id = R.id.content
                                                // The content child is only tested for presence; its
                                                // reference is not kept and never reaches the
                                                // binding.
                                                if ((ViewBindings.findChildViewById<View>(view, R.id.content) as LinearLayout?) != null) {
                                                    id = R.id.editTextScene
                                                    // editTextScene must be an UndoableEditText, the
                                                    // type whose undo and redo EditSceneClickListener
                                                    // calls through this binding.
                                                    val editTextScene = ViewBindings.findChildViewById<View>(view, R.id.editTextScene) as UndoableEditText?
                                                    if (editTextScene != null) {
                                                        id = R.id.editTextSceneName
                                                        val editTextSceneName = ViewBindings.findChildViewById<View>(view, R.id.editTextSceneName) as AppCompatEditText?
                                                        if (editTextSceneName != null) {
                                                            id = R.id.editTextSearch
                                                            // editTextSearch is the field whose focus decides,
                                                            // in EditSceneClickListener, whether the search
                                                            // index moves. It is also where the keyboard is
                                                            // shown.
                                                            val editTextSearch = ViewBindings.findChildViewById<View>(view, R.id.editTextSearch) as AppCompatEditText?
                                                            if (editTextSearch != null) {
                                                                id = R.id.imageViewSceneTag
                                                                val imageViewSceneTag = ViewBindings.findChildViewById<View>(view, R.id.imageViewSceneTag) as AppCompatImageView?
                                                                if (imageViewSceneTag != null) {
                                                                    id = R.id.layoutBottomBar
                                                                    val layoutBottomBar = ViewBindings.findChildViewById<View>(view, R.id.layoutBottomBar) as LinearLayout?
                                                                    if (layoutBottomBar != null) {
                                                                        id = R.id.layoutSearch
                                                                        val layoutSearch = ViewBindings.findChildViewById<View>(view, R.id.layoutSearch) as ConstraintLayout?
                                                                        if (layoutSearch != null) {
                                                                            id = R.id.layoutToolbar
                                                                            // layoutToolbar is a presence check only, like
                                                                            // content.
                                                                            if ((ViewBindings.findChildViewById<View>(view, R.id.layoutToolbar) as ConstraintLayout?) != null) {
                                                                                id = R.id.layoutToolbarButtonLeft
                                                                                val layoutToolbarButtonLeft = ViewBindings.findChildViewById<View>(view, R.id.layoutToolbarButtonLeft) as FrameLayout?
                                                                                if (layoutToolbarButtonLeft != null) {
                                                                                    id = R.id.layoutToolbarButtonsRight
                                                                                    // layoutToolbarButtonsRight is also only checked;
                                                                                    // the right-hand toolbar buttons found earlier are
                                                                                    // bound on their own.
                                                                                    if ((ViewBindings.findChildViewById<View>(view, R.id.layoutToolbarButtonsRight) as LinearLayout?) != null) {
                                                                                        id = R.id.layoutToolbarContainer
                                                                                        // layoutToolbarContainer is typed FrameLayout, like
                                                                                        // layoutToolbarButtonLeft just before it, and both
                                                                                        // are kept for the binding.
                                                                                        val layoutToolbarContainer = ViewBindings.findChildViewById<View>(view, R.id.layoutToolbarContainer) as FrameLayout?
                                                                                        if (layoutToolbarContainer != null) {
                                                                                            id = R.id.progressView
                                                                                            // progressView must be the custom ProgressView type;
                                                                                            // a plain view with this id fails the cast.
                                                                                            val progressView = ViewBindings.findChildViewById<View>(view, R.id.progressView) as ProgressView?
                                                                                            if (progressView != null) {
                                                                                                id = R.id.scrollView
                                                                                                // scrollView is typed NestedScrollView, so a plain
                                                                                                // ScrollView under this id would throw
                                                                                                // ClassCastException here.
                                                                                                val scrollView = ViewBindings.findChildViewById<View>(view, R.id.scrollView) as NestedScrollView?
                                                                                                if (scrollView != null) {
                                                                                                    id = R.id.textViewEditTimestamp
                                                                                                    // Four text views, edit timestamp, scene tag, search
                                                                                                    // position and toolbar sub-header, are required one
                                                                                                    // after another, each as AppCompatTextView.
                                                                                                    val textViewEditTimestamp = ViewBindings.findChildViewById<View>(view, R.id.textViewEditTimestamp) as AppCompatTextView?
                                                                                                    if (textViewEditTimestamp != null) {
                                                                                                        id = R.id.textViewSceneTag
                                                                                                        val textViewSceneTag = ViewBindings.findChildViewById<View>(view, R.id.textViewSceneTag) as AppCompatTextView?
                                                                                                        if (textViewSceneTag != null) {
                                                                                                            id = R.id.textViewSearchPosition
                                                                                                            val textViewSearchPosition = ViewBindings.findChildViewById<View>(view, R.id.textViewSearchPosition) as AppCompatTextView?
                                                                                                            if (textViewSearchPosition != null) {
                                                                                                                id = R.id.textViewToolbarSubHeader
                                                                                                                val textViewToolbarSubHeader = ViewBindings.findChildViewById<View>(view, R.id.textViewToolbarSubHeader) as AppCompatTextView?
                                                                                                                if (textViewToolbarSubHeader != null) {
                                                                                                                    id = R.id.viewSearchUnderline
                                                                                                                    // viewSearchUnderline has no cast, so a view of any
                                                                                                                    // class satisfies it; only its absence can fail.
                                                                                                                    val viewSearchUnderline: View? = ViewBindings.findChildViewById<View>(view, R.id.viewSearchUnderline)
                                                                                                                    if (viewSearchUnderline != null) {
                                                                                                                        id = R.id.wordCounter
                                                                                                                        // wordCounter is the last lookup. Reaching its
                                                                                                                        // non-null branch means all 29 looked-up children
                                                                                                                        // were found.
                                                                                                                        val wordCounter = ViewBindings.findChildViewById<View>(view, R.id.wordCounter) as AppCompatTextView?
                                                                                                                        if (wordCounter != null) {
                                                                                                                            // The arguments follow the binding constructor's
                                                                                                                            // order, 28 in all. The root comes first and again
                                                                                                                            // in twelfth place, between buttonUndo and
                                                                                                                            // editTextScene. Swapping two views of the same type
                                                                                                                            // would still compile and would bind the wrong
                                                                                                                            // widget.
                                                                                                                            return FragmentEditSceneBinding(
                                                                                                                                rootLayout, buttonRedo, buttonSave, buttonSceneTag,
                                                                                                                                buttonSearchClose, buttonSearchNext, buttonSearchPrevious,
                                                                                                                                buttonToolbarLeft, buttonToolbarRight, buttonToolbarRightSecond,
                                                                                                                                buttonUndo, rootLayout, editTextScene, editTextSceneName,
                                                                                                                                editTextSearch, imageViewSceneTag, layoutBottomBar, layoutSearch,
                                                                                                                                layoutToolbarButtonLeft, layoutToolbarContainer, progressView,
                                                                                                                                scrollView, textViewEditTimestamp, textViewSceneTag,
                                                                                                                                textViewSearchPosition, textViewToolbarSubHeader,
                                                                                                                                viewSearchUnderline, wordCounter
                                                                                                                            )
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since success returns from inside the
        // chain. getResourceName turns the id left in the variable into its full name, ending in
        // id/ and the entry name, and that name goes into the NullPointerException message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * INSTANCE describes itself as a reference to the binding class's static inflate, with arity 3
     * and the JVM signature shown. That name, owner and signature are what reflection reports for
     * this reference.
     */
    companion object {
        @JvmField
        val INSTANCE = EditSceneInflater(
            3,
            FragmentEditSceneBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/qualeren/app/databinding/FragmentEditSceneBinding;",
            0
        )
    }
}
