package com.qualeren.domain.model

/**
 * Модель пользователя.
 * Хранит данные об идентификаторе, имени, email, статусе верификации и подписке.
 */
data class User(
    val id: Int = 0,
    val name: String,
    val email: String = "",
    val isVerified: Boolean = false,
    val isSubscribed: Boolean,
    val createdAt: Long? = null,
    val isTrialPeriodActive: Boolean = false
)
