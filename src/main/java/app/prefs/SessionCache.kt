package app.prefs

import com.fredporciuncula.flow.preferences.NullableSerializer
import com.google.gson.Gson
import com.qualeren.data.network.model.UserModel

/**
 * Stores the signed-in user as JSON under AppPreferences.store and keeps the last one read or
 * written, so repeated reads of the same stored text don't parse it again.
 */
class SessionCache : NullableSerializer<UserModel> {

    private val gson = Gson()
    private var cachedJson: String? = null
    private var cachedUser: UserModel? = null

    @Synchronized
    override fun deserialize(serialized: String?): UserModel? {
        if (serialized == null) return null
        if (serialized != cachedJson) {
            cachedUser = gson.fromJson(serialized, UserModel::class.java)
            cachedJson = serialized
        }
        return cachedUser
    }

    @Synchronized
    override fun serialize(value: UserModel?): String? {
        cachedUser = value
        cachedJson = value?.let { gson.toJson(it) }
        return cachedJson
    }
}
