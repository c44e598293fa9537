package auth

import android.app.Application
import android.content.Context
import app.network.ApiInterceptor
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.AuthManager
import app.sync3.PreferenceReset
import com.qualeren.data.network.CommonApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.domain.model.LoginState
import com.qualeren.domain.model.params.EmailConfirmationParams
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import server.BackendServer

/** Job 3: register by e-mail with a code, through the sign-in use cases and the server's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInByEmailTest {
    @get:Rule
    val box = TempBoxStore()

    private val server = BackendServer().start()
    private val preferences = AppPreferences(PreferenceFactory(
        RuntimeEnvironment.getApplication().getSharedPreferences("sign-in", Context.MODE_PRIVATE)))

    private fun authManager(): AuthManager {
        val api = Retrofit.Builder()
            .baseUrl(System.getProperty("qualeren.api.url")!!)
            .client(OkHttpClient.Builder().addInterceptor(ApiInterceptor(preferences, 0)).build())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(CommonApi::class.java)
        return AuthManager(api, PreferenceReset(box.store, preferences), preferences)
    }

    @After
    fun tearDown() = server.shutdown()

    // A wrong code is an error and leaves the user signed out; the mailed code signs them in.
    @Test
    fun wrongCodeFailsAndTheMailedCodeSignsIn() = runBlocking {
        val auth = authManager()
        val email = "new.writer@example.org"
        assertEquals(null, RequestCodeUseCase(auth).fetchResultWith(RequestCodeParams(email, true)).error)

        val wrong = ConfirmEmailUseCase(auth).fetchResultWith(EmailConfirmationParams(email, "000000-no", true))
        assertEquals(400, (wrong.error as HttpException).code())
        assertFalse((GetAuthStateUseCase(auth).fetchResult().data as LoginState).isLoggedIn)

        val code = server.lastCodeFor(email)!!
        assertEquals(null, ConfirmEmailUseCase(auth).fetchResultWith(EmailConfirmationParams(email, code, true)).error)
        assertTrue((GetAuthStateUseCase(auth).fetchResult().data as LoginState).isLoggedIn)
    }
}
