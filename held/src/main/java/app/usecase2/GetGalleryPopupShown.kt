package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class GetGalleryPopupShown(
    private val userGateway: UserGateway
) : DispatchedSource<Boolean, Unit>(
    Dispatchers.IO, 2
) {

    override suspend fun execute(): Boolean {
        // Returns false until SetGalleryPopupShown writes true; independent of the
        // APP_GALLERY_POPUP_SHOWED2 flag.
        return (userGateway as AccountRepository).settings.preferences.getBoolean("APP_GALLERY_POPUP_SHOWED", false).get()
    }
}
