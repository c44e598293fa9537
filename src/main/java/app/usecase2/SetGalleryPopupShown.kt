/*
 * Sets APP_GALLERY_POPUP_SHOWED to true, after which GetGalleryPopupShown reports true; it is a
 * separate key from APP_GALLERY_POPUP_SHOWED2.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class SetGalleryPopupShown(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun fetch() {
        (userGateway as AccountRepository).preferences.preferences.booleanPref("APP_GALLERY_POPUP_SHOWED", false).set(true)
    }
}
