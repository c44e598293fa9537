/*
 * Exposes named, persisted app settings as preference wrappers, some typed through
 * PreferenceFactory and others through a FlowSharedPreferences built over the factory's
 * preferences and context. Each property has a custom getter, so every read builds a fresh wrapper
 * for its key rather than caching one.
 */
package app.prefs

import com.qualeren.domain.model.enums.Language
import app.prefs2.BooleanPreference
import app.prefs2.LongOrStringPreference
import app.prefs2.PreferenceFactory
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import com.fredporciuncula.flow.preferences.Preference
import com.qualeren.data.network.model.UserModel

class AppPreferences(val preferences: PreferenceFactory) {

    val sessionCache = SessionCache()

    private val flowPreferences = FlowSharedPreferences(preferences.preferences, preferences.context)

    val authToken: LongOrStringPreference
        get() = preferences.stringPref("AUTH_TOKEN")

    val authEmail: LongOrStringPreference
        get() = preferences.stringPref("AUTH_EMAIL")

    /**
     * Reads fall back to the default language tag when no LANGUAGE value has been stored.
     */
    val language: Preference<String>
        get() = flowPreferences.getString("LANGUAGE", Language.DEFAULT.tag)

    val lastPurchaseToken: Preference<String>
        get() = flowPreferences.getString("LAST_PURCHASE_TOKEN", "")

    val lastSyncPersonalityType: LongOrStringPreference
        get() = preferences.longPref("LAST_SYNC_PERSONALITY_TYPE")

    val refreshToken: LongOrStringPreference
        get() = preferences.stringPref("REFRESH_TOKEN")

    val subscriptionExpire: LongOrStringPreference
        get() = preferences.longPref("SUBSCRIPTION_EXPIRE")

    /**
     * Holds null when no USER entry exists, and sessionCache is passed as the serializer that
     * converts the stored user object.
     */
    val store: Preference<UserModel?>
        get() = flowPreferences.getNullableObject("USER", sessionCache, null)

    val isSubscribed: BooleanPreference
        get() = preferences.booleanPref("IS_SUBSCRIBED", false)
}
