package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class GetSubscriptionsGalleryPopupShown(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun fetch(): Boolean {
        // Returns false until SetSubscriptionsGalleryPopupShown writes true; the first popup flag is not
        // consulted.
        return (userGateway as AccountRepository).preferences.preferences.booleanPref("APP_GALLERY_POPUP_SHOWED2", false).get()
    }
}
