/*
 * Reads the APP_GALLERY_POPUP_SHOWED flag that SetGalleryPopupShown sets to true; with false
 * passed alongside the key, it reports false until that setter has run.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class GetGalleryPopupShown(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun fetch(): Boolean {
        return (userGateway as AccountRepository).preferences.preferences.booleanPref("APP_GALLERY_POPUP_SHOWED", false).get()
    }
}
