/*
 * A flow fragment whose first screen is CameraFragment, which receives this fragment's MEDIA_TYPE,
 * MAX_SIZE and REQUEST_ID arguments unchanged.
 */
package app.camera

import app.screens.ScreenFactory
import app.ui.base.FlowFragment
import com.qualeren.app.ui.fragment.camera.CameraFragment
import com.qualeren.domain.model.enums.MediaType
import com.github.terrakok.cicerone.androidx.FragmentScreen

class CameraFragmentCreator : FlowFragment() {
    companion object Companion

    override val initialFlow: FragmentScreen get() {
        val mediaType = arguments?.getParcelable<MediaType>(
            "MEDIA_TYPE"
        )!!
        // Missing arguments make !! throw, and so does a missing MEDIA_TYPE. An absent MAX_SIZE
        // becomes -1, and an absent REQUEST_ID becomes Bundle's default of 0.
        val maxSize = arguments?.getInt("MAX_SIZE", -1)!!
        val requestId = arguments?.getLong("REQUEST_ID")!!

        return ScreenFactory.create(
            CameraFragment::class,
            Pair("MEDIA_TYPE", mediaType),
            Pair("MAX_SIZE", maxSize),
            Pair("REQUEST_ID", requestId)
        )
    }
}
