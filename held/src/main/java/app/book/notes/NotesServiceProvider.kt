package app.book.notes

import app.filepicker.LegacyFilePicker
import permissions.MediaImagesPermission
import com.bumptech.glide.c_2
import com.qualeren.app.ui.fragment.book.notes.NotesFragment

class NotesServiceProvider(
   val fragment: NotesFragment,
   val mode: Int
) : () -> Any {
   override fun invoke() : Any {
      // Mode 0 resolves MediaImagesPermission; every other mode resolves LegacyFilePicker.
      return when(mode) {
         0 -> {
            c_2.q(fragment).a(null, MediaImagesPermission::class, null)
         }
         else -> {
            c_2.q(fragment).a(null, LegacyFilePicker::class, null)
         }
      }
   }
}
