/*
 * Fetches a dependency from the fragment's Koin container on demand. Mode 0 resolves
 * MediaImagesPermission and any other mode resolves LegacyFilePicker, each requested with no
 * qualifier or parameters and returned as Any.
 */
package app.book.notes

import files.LegacyFilePicker
import permissions.MediaImagesPermission
import org.koin.android.ext.android.getKoin
import com.qualeren.app.ui.fragment.book.notes.NotesFragment

class NotesServiceProvider(
   val fragment: NotesFragment,
   val mode: Int
) : () -> Any {
   override fun invoke() : Any {
      return when(mode) {
         0 -> {
            fragment.getKoin().get<Any>(MediaImagesPermission::class, null, null)
         }
         else -> {
            fragment.getKoin().get<Any>(LegacyFilePicker::class, null, null)
         }
      }
   }
}
