package app.ui.world

import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import permissions.MediaImagesPermission
import picker.FilePicker

/**
 * kind 0 supplies a FilePicker, and any other kind a MediaImagesPermission, both resolved for this
 * fragment.
 */
class WorldFeatureServiceProvider(private val fragment: WorldFeatureFragment, private val kind: Int) : Function0<Any> {
   override fun invoke(): Any {
      when (kind) {
   0 ->return com.bumptech.glide.c_2.q(fragment).a(null, FilePicker::class, null)
   else -> return com.bumptech.glide.c_2.q(fragment).a(null, MediaImagesPermission::class, null)
   }
   }
}
