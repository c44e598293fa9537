package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class SetGalleryPopupShown(
    private val userGateway: UserGateway
) : DispatchedSource<Unit, Unit>(Dispatchers.IO, 2) {
    /**
     * Sets only the first popup flag; APP_GALLERY_POPUP_SHOWED2 is left untouched by this call.
     */
    override suspend fun execute() {
        (userGateway as AccountRepository).settings.preferences.getBoolean("APP_GALLERY_POPUP_SHOWED", false).set(true)
    }
}
