package app.gateway

/**
 * The user's account on the server: e-mail change and profile removal with a confirmation code,
 * the user's data and name. AccountRepository is the implementation.
 */
interface UserGateway {

    suspend fun confirmProfileRemoval(email: String, code: String)

    suspend fun changeEmail(email: String)

    suspend fun confirmEmailChange(email: String, code: String)

    suspend fun syncUserData()

    suspend fun uploadPendingUserName()

    suspend fun updateUserName(name: String)

    suspend fun hasNoGroups(): Boolean
}
