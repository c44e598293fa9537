/*
 * Fetches a dependency from the fragment's Koin container with no qualifier and no parameters.
 * Kind 0 returns a FilePicker and any other kind returns a MediaImagesPermission, typed as Any, so
 * callers must cast the result.
 */
package app.ui.world

import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import permissions.MediaImagesPermission
import files.FilePicker
import org.koin.android.ext.android.getKoin

class WorldFeatureServiceProvider(private val fragment: WorldFeatureFragment, private val kind: Int) : Function0<Any> {
   override fun invoke(): Any {
      when (kind) {
   0 ->return fragment.getKoin().get<Any>(FilePicker::class, null, null)
   else -> return fragment.getKoin().get<Any>(MediaImagesPermission::class, null, null)
   }
   }
}
