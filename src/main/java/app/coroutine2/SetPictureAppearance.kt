package app.coroutine2

import app.flow.DispatchedSource
import com.qualeren.domain.model.enums.PictureAppearance
import app.gateway.CharacterPictureGateway
import kotlinx.coroutines.Dispatchers
import app.sync.CharacterPictureSyncer

/**
 * Stores the picture appearance preference on `Dispatchers.IO`.
 */
class SetPictureAppearance(
    private val gateway: CharacterPictureGateway,
) : DispatchedSource(Dispatchers.IO) {
    /**
     * apply() persists asynchronously, so the value may reach disk only after this returns.
     */
    override suspend fun process(input: Any?): Any? = processTyped(input as PictureAppearance)

    private suspend fun processTyped(input: PictureAppearance) {
        // The key and default match GetPictureAppearance; a gateway other than
        // CharacterPictureSyncer throws ClassCastException.
        val preference = (gateway as CharacterPictureSyncer).preferences.preferences
            .intPref(0, "CHARACTER_PICTURE_APPEARANCE")
        // The appearance is stored as its int id.
        preference.preferences.edit().putInt(preference.key, input.id).apply()
    }
}
