package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class SetSubscriptionsGalleryPopupShown(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    /**
     * Separate from APP_GALLERY_POPUP_SHOWED; GetSubscriptionsGalleryPopupShown reads this key with the same
     * false default.
     */
    override suspend fun fetch() {
        (userGateway as AccountRepository).preferences.preferences.booleanPref("APP_GALLERY_POPUP_SHOWED2", false).set(true)
    }
}
