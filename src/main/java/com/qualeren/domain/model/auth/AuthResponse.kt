package com.qualeren.domain.model.auth

/**
 * Модель ответа сервера с данными авторизации.
 * Содержит access-токен и refresh-токен, а также флаг, указывающий,
 * является ли профиль полным.
 */
data class AuthResponse(
    val accessToken: String,
    val refreshToken: String,
    val isFullProfile: Boolean
)
