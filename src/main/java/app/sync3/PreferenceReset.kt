/*
 * Wipes local state. It clears all preferences except the auth and refresh tokens, language, theme
 * and two popup flags, then empties every ObjectBox entity box.
 */
package app.sync3

import io.objectbox.BoxStore
import app.prefs.AppPreferences

class PreferenceReset(
  val store: BoxStore,
  val preferences: AppPreferences
) {
  suspend fun resetPreferences() {
    // The kept values must be read before the clear below, which erases them. The defaults 2 and
    // false apply when a value is unset.
    val authToken = preferences.authToken.get()
    val factory = preferences.preferences
    val refreshToken = preferences.refreshToken.get()
    val lang = preferences.language.get()
    val theme = factory.intPref(2, "THEME").get()
    val appGallery1 = factory.booleanPref("APP_GALLERY_POPUP_SHOWED", false).get()
    val appGallery2 = factory.booleanPref("APP_GALLERY_POPUP_SHOWED2", false).get()
    // Clears the whole preference file in one edit. The kept values are then written back one by
    // one.
    factory.preferences.edit().clear().apply()
    preferences.authToken.set(authToken)
    preferences.refreshToken.set(refreshToken)
    preferences.language.setAndCommit(lang)
    factory.intPref(2, "THEME").saveValue(theme)
    factory.booleanPref("APP_GALLERY_POPUP_SHOWED", false).saveValue(appGallery1)
    factory.booleanPref("APP_GALLERY_POPUP_SHOWED2", false).saveValue(appGallery2)
    // Clear all entity tables in ObjectBox
    store.allEntityClasses.forEach { entityClass ->
      store.boxFor(entityClass).removeAll()
    }
  }
}
