/*
 * Immutable pair of a login flag and an email that may be null.
 */
package com.qualeren.domain.model

data class LoginState(val isLoggedIn: Boolean, val email: String?)
