/*
 * Casts the input to RequestCodeParams and sends its email, wrapped in a RequestCodeModel, to one
 * of two calls on the auth manager's commonApi.
 */
package auth

import com.qualeren.data.network.model.RequestCodeModel
import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.AuthManager

class RequestCodeUseCase(
    private val authRepository: AuthManager
) : DispatchedSource(Dispatchers.Default) {

    override suspend fun process(input: Any?) = requestCode(input as RequestCodeParams)

    private suspend fun requestCode(params: RequestCodeParams) {
        val commonApi = authRepository.commonApi
        val email = params.email
        // A true flag registers a new account, and false logs in, both with the same model.
        if (params.isCreateAccount) {
            commonApi.registerWithEmail(RequestCodeModel(email))
        } else {
            commonApi.loginWithEmail(RequestCodeModel(email))
        }
    }
}
