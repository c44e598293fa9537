package app.coroutine2

import app.flow.DispatchedSource
import com.qualeren.domain.model.enums.PictureAppearance
import app.gateway.CharacterPictureGateway
import kotlinx.coroutines.Dispatchers
import app.sync.CharacterPictureSyncer

/**
 * Reads the picture appearance preference on `Dispatchers.IO`.
 */
class GetPictureAppearance(
    private val gateway: CharacterPictureGateway,
) : DispatchedSource(Dispatchers.IO) {
    /**
     * Requires a CharacterPictureSyncer gateway, else ClassCastException. The key and default
     * must match SetPictureAppearance so reads see its writes.
     */
    override suspend fun fetch(): PictureAppearance =
        // The appearance is stored as its int id, defaulting to 0.
        PictureAppearance.get(
            (gateway as CharacterPictureSyncer).preferences.preferences
                .intPref(0, "CHARACTER_PICTURE_APPEARANCE")
                .get(),
        )
}
