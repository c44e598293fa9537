/*
 * Builds AccountRepository over AppPreferences backed by a SharedPreferences file and an AuthApi
 * proxy that throws on any call. It then runs the onboarding and settings use cases against that
 * repository. The results are read back through the matching getters or the observing flow, or
 * straight from the preference key, so a failed write or any server call fails the test.
 */
package app.usecase2

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.onboarding.GetOnboardingSkippedUseCase
import app.onboarding.SetOnboardingSkippedUseCase
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.AccountRepository
import com.qualeren.data.network.AuthApi
import com.qualeren.domain.model.enums.Language
import com.qualeren.domain.model.enums.LibraryAppearanceType
import kotlinx.coroutines.flow.first
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountSettingsUseCasesTest {

    private val context = RuntimeEnvironment.getApplication() as Context
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("account-test", 0)))

    // These use cases only read and write preferences; the server is never asked.
    private val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
        throw AssertionError("no server call expected")
    } as AuthApi
    /**
     * The repository is handed the throwing API, so a use case that called the server would fail
     * with AssertionError.
     */
    private val account = AccountRepository(preferences, api)

    // Job 2: a skipped onboarding is remembered, and "not skipped" must stay false, not become true.
    @Test
    fun onboardingSkippedIsFalseUntilSetThenTrue() = runBlocking {
        // Before anything is set, the use case must return false.
        assertEquals(false, GetOnboardingSkippedUseCase(account).fetchResult().data)
        SetOnboardingSkippedUseCase(account).fetchResult()
        assertEquals(true, GetOnboardingSkippedUseCase(account).fetchResult().data)
    }

    // Job 17: the chosen language, vibration and library appearance are stored where the app reads them.
    @Test
    fun languageVibrationAndLibraryAppearanceAreStored() = runBlocking {
        // Any language except DEFAULT, so reading it back cannot pass by falling to the default.
        val other = Language.values().first { it != Language.DEFAULT }
        SetLanguage(account).fetchResultWith(other)
        assertEquals(other, GetLanguage(account).fetchResult().data)
        SetVibrationEnabled(account).fetchResultWith(false)
        // The key is read with a default of true, so false can only come from the write.
        assertEquals(false, preferences.preferences.booleanPref("VIBRATE", true).get())
        SetLibraryAppearance(account).fetchResultWith(LibraryAppearanceType.LIST)
        // first takes the flow's current value and stops collecting.
        assertEquals(LibraryAppearanceType.LIST, ObserveLibraryAppearance(account).flowSource().first())
    }
}
