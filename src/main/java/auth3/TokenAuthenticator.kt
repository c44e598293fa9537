package auth3

import app.sync.AuthManager
import com.qualeren.data.network.model.RefreshTokenModel
import com.qualeren.domain.model.auth.Tokens
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by trading the stored refresh token for a new token pair (CommonApi's
 * token/refresh, which has no authenticator of its own) and sending the request again with the
 * new access token. The socket uses refreshAccessToken the same way when its token is rejected.
 */
class TokenAuthenticator(private val authManager: AuthManager) : Authenticator {

    // Locked as refreshAccessToken is, so that a 401 met while another is refreshing reads the
    // refresh token that refresh stored, not the one it spent (the server takes each once).
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // A request that was already sent again after a refresh is not retried a second time.
        if (response.priorResponse != null) return null
        val refreshToken = authManager.preferences.refreshToken.get() as String? ?: return null
        val accessToken = refreshAccessToken(refreshToken) ?: return null
        return response.request.newBuilder()
            .header("Authorization", "JWT $accessToken")
            .build()
    }

    /**
     * Returns the new access token, or null when the server refuses the refresh token.
     */
    @Synchronized
    fun refreshAccessToken(refreshToken: String): String? {
        val reply = try {
            authManager.commonApi.refreshToken(RefreshTokenModel(refreshToken)).execute()
        } catch (e: Exception) {
            return null
        }
        val tokens = reply.body()
        if (!reply.isSuccessful || tokens == null) return null
        runBlocking { authManager.saveTokens(Tokens(tokens.access, tokens.refresh)) }
        return tokens.access
    }
}
