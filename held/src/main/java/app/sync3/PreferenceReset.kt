package app.sync3

import io.objectbox.BoxStore
import app.prefs.AppPreferences

class PreferenceReset(
  val store: BoxStore,
  val preferences: AppPreferences
) {
  suspend fun resetPreferences() {
    // Both tokens are read before the clear and written back after it, so the signed-in session
    // survives the reset.
    val authToken = preferences.getAuthToken().getValue()
    val factory = preferences.preferences
    val refreshToken = preferences.getRefreshToken().getValue()
    // This wipes every key in this preferences file. Only values saved again below are restored.
    factory.preferences.edit().clear().apply()
    preferences.getAuthToken().saveValue(authToken)
    preferences.getRefreshToken().saveValue(refreshToken)
    val lang = preferences.getLanguage().getValue()
    val theme = factory.intPref(2, "THEME").getValue().toInt()
    val appGallery1 = factory.booleanPref("APP_GALLERY_POPUP_SHOWED", false).getValue()
    val appGallery2 = factory.booleanPref("APP_GALLERY_POPUP_SHOWED2", false).getValue()
    preferences.getLanguage().saveValueSuspend(lang)
    factory.intPref(2, "THEME").saveIntSuspend(theme)
    factory.booleanPref("APP_GALLERY_POPUP_SHOWED", false).saveBooleanSuspend(appGallery1)
    factory.booleanPref("APP_GALLERY_POPUP_SHOWED2", false).saveBooleanSuspend(appGallery2)
    // Clear all entity tables in ObjectBox
    store.e.keys.forEach { entityClass ->
      store.boxFor(entityClass).removeAll()
    }
  }
}
