/*
 * Input for RequestCodeUseCase: the email, and a flag choosing registration over login.
 */
package auth

data class RequestCodeParams(
    val email: String,
    val isCreateAccount: Boolean
)
