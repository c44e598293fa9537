package com.qualeren.domain.model.params

/**
 * Параметры для входа пользователя через Firebase.
 *
 * @param token — токен Firebase.
 * @param email — адрес электронной почты пользователя.
 * @param isCreateAccount — `true`, если требуется создать аккаунт, а не просто войти.
 */
data class FirebaseAuthParams(
    val token: String,
    val email: String,
    val isCreateAccount: Boolean
)
