package app.network

import app.prefs.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.util.Locale

/**
 * При kind == 0 пишет в лог ответы с ошибкой и сбрасывает токен при 401,
 * иначе добавляет к запросу заголовки Authorization и Version
 */
class ApiInterceptor(private val preferences: AppPreferences, private val kind: Int) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Kind 0 only inspects the response and always returns it unchanged, errors included.
        return when (kind) {
            0 -> {
                val response = chain.proceed(chain.request())
                val responseCode = response.code
                // Every status of 400 or above is logged, 401 included.
                if (responseCode >= 400) {
                    AppLogs.logger.error(response.toString())
                }
                if (responseCode == 401) {
                    Timber.tag("AUTHENTICATOR").d(response.toString())
                    // The stored token is deleted after the log line above, so later requests
                    // carry no Authorization header.
                    preferences.authToken.delete()
                }
                response
            }
            else -> {
                val b = chain.request().newBuilder()
                // Removing first keeps a single Authorization header. A null or blank token sends
                // none.
                b.removeHeader(AUTHORIZATION)
                if (!(preferences.authToken.get() as String?).isNullOrBlank()) {
                    b.addHeader(AUTHORIZATION, String.format(JWT_TOKEN_FORMAT, preferences.authToken.get()))
                }
                try {
                    // Produces, for example, "v 3.6.5 (351)". If formatting throws, the request is
                    // sent without a Version header.
                    b.addHeader(VERSION, String.format(Locale.getDefault(), VERSION_FORMAT, "3.6.5", 351))
                } catch (_: Exception) {
                }
                chain.proceed(b.build())
            }
        }
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
        private const val VERSION = "Version"
        private const val VERSION_FORMAT = "v %s (%d)"
        private const val JWT_TOKEN_FORMAT = "JWT %s"
    }
}
