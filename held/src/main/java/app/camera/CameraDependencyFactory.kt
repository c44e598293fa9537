/*
 * Supplies one of four camera-screen dependencies on demand, chosen by kind: 0 gives AppRouter, 1
 * ResourceManager, 2 CameraAudioStoragePermissions, and any other value CameraStoragePermissions.
 */
package app.camera

import com.qualeren.app.ui.fragment.camera.CameraFragment
import core.AppRouter
import core.ResourceManager
import permissions.CameraAudioStoragePermissions
import permissions.CameraStoragePermissions

class CameraDependencyFactory(private val value: CameraFragment, private val kind: Int) :
    () -> Any {

    /**
     * The dependency is resolved by class on every call, not at construction.
     */
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> com.bumptech.glide.c_2.q(value).resolve(null, AppRouter::class, null)
            1 -> com.bumptech.glide.c_2.q(value).resolve(null, ResourceManager::class, null)
            2 -> com.bumptech.glide.c_2.q(value).resolve(null, CameraAudioStoragePermissions::class, null)
            else -> com.bumptech.glide.c_2.q(value).resolve(null, CameraStoragePermissions::class, null)
        }
    }
}
