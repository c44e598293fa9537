package app.prefs

import com.qualeren.domain.model.enums.Language
import app.prefs2.d_2
import app.prefs2.e_2
import app.prefs2.g_2
import app.prefs2.h

class AppPreferences(val preferences: e_2) {

    /**
     * Created once per instance, so every store wrapper from this object shares the same cache.
     */
    val sessionCache = SessionCache()

    val authToken: g_2
        get() = preferences.d("AUTH_TOKEN")

    val authEmail: g_2
        get() = preferences.d("AUTH_EMAIL")

    /**
     * Builds a new wrapper on every access, defaulting to the tag of Language.DEFAULT.
     */
    val language: h
        get() = h("LANGUAGE", Language.DEFAULT.tag, preferences.a, preferences.b, preferences.c)

    val lastPurchaseToken: h
        get() = h("LAST_PURCHASE_TOKEN", "", preferences.a, preferences.b, preferences.c)

    val lastSyncPersonalityType: g_2
        get() = preferences.c("LAST_SYNC_PERSONALITY_TYPE")

    val refreshToken: g_2
        get() = preferences.d("REFRESH_TOKEN")

    val subscriptionExpire: g_2
        get() = preferences.c("SUBSCRIPTION_EXPIRE")

    val store: h
        get() = h(sessionCache, preferences.a, preferences.b, preferences.c)

    val isSubscribed: d_2
        get() = preferences.a("IS_SUBSCRIBED", false)
}
