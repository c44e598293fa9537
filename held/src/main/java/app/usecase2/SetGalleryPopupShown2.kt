package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class SetGalleryPopupShown2(
    private val userGateway: UserGateway
) : DispatchedSource<Unit, Unit>(
    Dispatchers.IO, 2
) {

    /**
     * Separate from APP_GALLERY_POPUP_SHOWED; GetGalleryPopupShown2 reads this key with the same
     * false default.
     */
    override suspend fun execute() {
        (userGateway as AccountRepository).settings.preferences.getBoolean("APP_GALLERY_POPUP_SHOWED2", false).set(true)
    }
}
