package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class GetGalleryPopupShown2(
    private val userGateway: UserGateway
) : DispatchedSource<Boolean, Unit>(
    Dispatchers.IO, 2
) {

    override suspend fun execute(): Boolean {
        // Returns false until SetGalleryPopupShown2 writes true; the first popup flag is not
        // consulted.
        return (userGateway as AccountRepository).settings.preferences.getBoolean("APP_GALLERY_POPUP_SHOWED2", false).get()
    }
}
