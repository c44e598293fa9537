package app.ui.scene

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
import nu.f_2

/**
 * Inflates fragment_edit_scene and builds FragmentEditSceneBinding, and fails if any required view
 * is absent.
 */
class EditSceneInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?, Any?) -> Any? {

    /**
     * The arguments arrive untyped. They must be a LayoutInflater, a nullable ViewGroup and a
     * Boolean, or the casts throw.
     */
    override fun invoke(inflaterArg: Any?, groupArg: Any?, attachArg: Any?): Any? {
        val inflater = inflaterArg as LayoutInflater
        val parent = groupArg as ViewGroup?
        val attachToParent = attachArg as Boolean
        // Attach is always false here and attaching happens below, so the result is the inflated
        // root rather than the parent. The parent still provides layout params.
        val view = inflater.inflate(R.layout.fragment_edit_scene, parent, false)
        // With attach true, a null parent throws here.
        if (attachToParent) parent!!.addView(view)

        // id is set before each check, so on failure it names the first missing required view in
        // the order listed.
        var id: Int = R.id.buttonRedo
        // The first lookup that gives null ends the chain, and later views are not checked.
        val buttonRedo = f_2.h(R.id.buttonRedo, view) as AppCompatImageView?
        if (buttonRedo != null) {
            id = R.id.buttonSave
            val buttonSave = f_2.h(R.id.buttonSave, view) as AppCompatImageView?
            if (buttonSave != null) {
                id = R.id.buttonSceneTag
                val buttonSceneTag = f_2.h(R.id.buttonSceneTag, view) as LinearLayout?
                if (buttonSceneTag != null) {
                    id = R.id.buttonSearchClose
                    val buttonSearchClose = f_2.h(R.id.buttonSearchClose, view) as AppCompatImageView?
                    if (buttonSearchClose != null) {
                        id = R.id.buttonSearchNext
                        val buttonSearchNext = f_2.h(R.id.buttonSearchNext, view) as AppCompatImageView?
                        if (buttonSearchNext != null) {
                            id = R.id.buttonSearchPrevious
                            val buttonSearchPrevious = f_2.h(R.id.buttonSearchPrevious, view) as AppCompatImageView?
                            if (buttonSearchPrevious != null) {
                                id = R.id.buttonToolbarLeft
                                val buttonToolbarLeft = f_2.h(R.id.buttonToolbarLeft, view) as AppCompatImageView?
                                if (buttonToolbarLeft != null) {
                                    id = R.id.buttonToolbarRight
                                    val buttonToolbarRight = f_2.h(R.id.buttonToolbarRight, view) as AppCompatImageView?
                                    if (buttonToolbarRight != null) {
                                        id = R.id.buttonToolbarRightSecond
                                        val buttonToolbarRightSecond = f_2.h(R.id.buttonToolbarRightSecond, view) as AppCompatImageView?
                                        if (buttonToolbarRightSecond != null) {
                                            id = R.id.buttonUndo
                                            val buttonUndo = f_2.h(R.id.buttonUndo, view) as AppCompatImageView?
                                            if (buttonUndo != null) {
                                                // The layout root must be a FrameLayout, or this
                                                // cast throws. The same root is passed twice to the
                                                // binding.
                                                val rootLayout = view as FrameLayout
                                                id = R.id.content
                                                // content, layoutToolbar and
                                                // layoutToolbarButtonsRight are only checked for
                                                // presence, and the binding keeps no reference to
                                                // them.
                                                if ((f_2.h(R.id.content, view) as LinearLayout?) != null) {
                                                    id = R.id.editTextScene
                                                    // The scene text must be an UndoableEditText, since
                                                    // the click listener calls undo and redo on it
                                                    // through the binding.
                                                    val editTextScene = f_2.h(R.id.editTextScene, view) as UndoableEditText?
                                                    if (editTextScene != null) {
                                                        id = R.id.editTextSceneName
                                                        val editTextSceneName = f_2.h(R.id.editTextSceneName, view) as AppCompatEditText?
                                                        if (editTextSceneName != null) {
                                                            id = R.id.editTextSearch
                                                            val editTextSearch = f_2.h(R.id.editTextSearch, view) as AppCompatEditText?
                                                            if (editTextSearch != null) {
                                                                id = R.id.imageViewSceneTag
                                                                val imageViewSceneTag = f_2.h(R.id.imageViewSceneTag, view) as AppCompatImageView?
                                                                if (imageViewSceneTag != null) {
                                                                    id = R.id.layoutBottomBar
                                                                    val layoutBottomBar = f_2.h(R.id.layoutBottomBar, view) as LinearLayout?
                                                                    if (layoutBottomBar != null) {
                                                                        id = R.id.layoutSearch
                                                                        val layoutSearch = f_2.h(R.id.layoutSearch, view) as ConstraintLayout?
                                                                        if (layoutSearch != null) {
                                                                            id = R.id.layoutToolbar
                                                                            if ((f_2.h(R.id.layoutToolbar, view) as ConstraintLayout?) != null) {
                                                                                id = R.id.layoutToolbarButtonLeft
                                                                                val layoutToolbarButtonLeft = f_2.h(R.id.layoutToolbarButtonLeft, view) as FrameLayout?
                                                                                if (layoutToolbarButtonLeft != null) {
                                                                                    id = R.id.layoutToolbarButtonsRight
                                                                                    if ((f_2.h(R.id.layoutToolbarButtonsRight, view) as LinearLayout?) != null) {
                                                                                        id = R.id.layoutToolbarContainer
                                                                                        val layoutToolbarContainer = f_2.h(R.id.layoutToolbarContainer, view) as FrameLayout?
                                                                                        if (layoutToolbarContainer != null) {
                                                                                            id = R.id.progressView
                                                                                            val progressView = f_2.h(R.id.progressView, view) as ProgressView?
                                                                                            if (progressView != null) {
                                                                                                id = R.id.scrollView
                                                                                                val scrollView = f_2.h(R.id.scrollView, view) as NestedScrollView?
                                                                                                if (scrollView != null) {
                                                                                                    id = R.id.textViewEditTimestamp
                                                                                                    val textViewEditTimestamp = f_2.h(R.id.textViewEditTimestamp, view) as AppCompatTextView?
                                                                                                    if (textViewEditTimestamp != null) {
                                                                                                        id = R.id.textViewSceneTag
                                                                                                        val textViewSceneTag = f_2.h(R.id.textViewSceneTag, view) as AppCompatTextView?
                                                                                                        if (textViewSceneTag != null) {
                                                                                                            id = R.id.textViewSearchPosition
                                                                                                            val textViewSearchPosition = f_2.h(R.id.textViewSearchPosition, view) as AppCompatTextView?
                                                                                                            if (textViewSearchPosition != null) {
                                                                                                                id = R.id.textViewToolbarSubHeader
                                                                                                                val textViewToolbarSubHeader = f_2.h(R.id.textViewToolbarSubHeader, view) as AppCompatTextView?
                                                                                                                if (textViewToolbarSubHeader != null) {
                                                                                                                    id = R.id.viewSearchUnderline
                                                                                                                    // This view is kept as a plain View, so any view
                                                                                                                    // type passes the check.
                                                                                                                    val viewSearchUnderline: View? = f_2.h(R.id.viewSearchUnderline, view)
                                                                                                                    if (viewSearchUnderline != null) {
                                                                                                                        id = R.id.wordCounter
                                                                                                                        val wordCounter = f_2.h(R.id.wordCounter, view) as AppCompatTextView?
                                                                                                                        if (wordCounter != null) {
                                                                                                                            // The argument order must match the binding
                                                                                                                            // constructor. Swapping two views of the same type
                                                                                                                            // would still compile but would bind the wrong
                                                                                                                            // widgets.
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
        // Reached only when a check above failed, and id then holds the missing view's ID.
        val resourceName = view.resources.getResourceName(id)
        // The message carries the resource name instead of the raw number.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * One shared instance; the reference describes the binding's static inflate with three
     * parameters.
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
