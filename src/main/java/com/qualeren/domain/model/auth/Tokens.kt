package com.qualeren.domain.model.auth

/**
 * Модель для хранения пары токенов:
 * — accessToken используется для авторизации запросов,
 * — refreshToken позволяет обновить access-токен при истечении срока действия.
 */
data class Tokens(
    val accessToken: String?,
    val refreshToken: String?,
)
