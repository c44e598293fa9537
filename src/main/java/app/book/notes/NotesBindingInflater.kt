/*
 * Builds the notes screen's binding by hand. It inflates the layout without attaching it, adds the
 * root to the parent only when asked, then looks up each child by id. If any required view is
 * missing, it fails at once with the resource name.
 */
package app.book.notes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.app.databinding.FragmentNotesBinding
import app.binding.ToolbarBinding
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.global.ui.view.ZeroView
import com.hzn.lib.EasyPullLayout

class NotesBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotesBinding {
   companion object {
      /**
       * The inflater holds no state, so one shared instance serves every inflation.
       */
      val instance = NotesBindingInflater()
   }
   override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentNotesBinding {
      // With attachToRoot set to false, inflate returns the layout root rather than the parent,
      // and the FrameLayout cast below relies on that. p3 then decides attachment on its own.
      val root = p1.inflate(R.layout.fragment_notes, p2, false)
      if (p3) {
         // When p3 is true, p2 must be non-null or the !! throws.
         p2!!.addView(root)
      }

      // A missing id throws NullPointerException with the resource name, so a mismatch between
      // layout and binding shows up at inflation rather than at first use.
      fun <T : View> findId(id: Int): T {
         @Suppress("UNCHECKED_CAST")
         return ViewBindings.findChildViewById<View>(root, id) as T? ?: run {
            val name = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $name")
         }
      }

      val bottomView = findId<FrameLayout>(R.id.bottomView)
      val buttonAttachFile = findId<AppCompatImageView>(R.id.buttonAttachFile)
      val buttonSave = findId<AppCompatImageView>(R.id.buttonSave)
      val buttonSend = findId<AppCompatImageView>(R.id.buttonSend)
      // The root itself acts as the container and is passed twice to the binding, once as its root
      // and once as the container field.
      val container = root as FrameLayout
      val content = findId<LinearLayout>(R.id.content)
      val divider = findId<View>(R.id.divider)
      val editTextEditNote = findId<AppCompatEditText>(R.id.editTextEditNote)
      val editTextNote = findId<AppCompatEditText>(R.id.editTextNote)
      val emptyZeroView = findId<ZeroView>(R.id.emptyZeroView)
      val epl = findId<EasyPullLayout>(R.id.epl)
      val errorZeroView = findId<ZeroView>(R.id.errorZeroView)
      val icCancelEditing = findId<AppCompatImageView>(R.id.icCancelEditing)
      val icPen = findId<AppCompatImageView>(R.id.icPen)
      val inputLayout = findId<LinearLayout>(R.id.inputLayout)
      val layoutEdit = findId<LinearLayout>(R.id.layoutEdit)
      val layoutSend = findId<LinearLayout>(R.id.layoutSend)
      val progressView = findId<ProgressView>(R.id.progressView)
      val recyclerView = findId<RecyclerView>(R.id.recyclerView)
      val refreshIcon = findId<ImageView>(R.id.refreshIcon)
      val sample = findId<TextView>(R.id.sample)
      val title = findId<TextView>(R.id.title)
      // The found toolbar view is handed to ToolbarBinding.bind, so its children are reached
      // through a nested binding.
      val toolbarBinding = ToolbarBinding.bind(findId(R.id.toolbar))

      // The arguments are positional and several share a type, so a swapped pair would still
      // compile. Their order must match the FragmentNotesBinding constructor.
      return FragmentNotesBinding(
         container,
         bottomView,
         buttonAttachFile,
         buttonSave,
         buttonSend,
         container,
         divider,
         editTextEditNote,
         editTextNote,
         emptyZeroView,
         epl,
         errorZeroView,
         icCancelEditing,
         inputLayout,
         layoutEdit,
         layoutSend,
         progressView,
         recyclerView,
         refreshIcon,
         sample,
         toolbarBinding
      )
   }
}
