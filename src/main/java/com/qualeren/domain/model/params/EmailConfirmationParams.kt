package com.qualeren.domain.model.params

/**
 * Параметры для подтверждения email.
 *
 * @param email — адрес электронной почты.
 * @param confirmationCode — код подтверждения.
 * @param isCreateAccount — `true`, если создаётся аккаунт.
 */
data class EmailConfirmationParams(
    val email: String,
    val confirmationCode: String,
    val isCreateAccount: Boolean
)
