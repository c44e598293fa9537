/*
 * Declares the Retrofit endpoints for token refresh, code requests, and email or firebase login
 * and registration, each returning an AuthTokenModel or nothing.
 */
package com.qualeren.data.network

import com.qualeren.data.network.model.AuthFirebaseModel
import com.qualeren.data.network.model.AuthTokenModel
import com.qualeren.data.network.model.EmailConfirmationModel
import com.qualeren.data.network.model.RefreshTokenModel
import com.qualeren.data.network.model.RequestCodeModel
import com.qualeren.data.network.model.TokensModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CommonApi {
    /**
     * Returns a plain Call instead of suspending, so it runs only when the caller invokes
     * execute() or enqueue().
     */
    @POST("token/refresh/")
    fun refreshToken(@Body model: RefreshTokenModel): Call<TokensModel>

    @POST("v2/users/authorization/firebase")
    suspend fun authFirebase(@Body model: AuthFirebaseModel): AuthTokenModel

    @POST("v2/users/authorization/email")
    suspend fun authEmail(@Body model: EmailConfirmationModel): AuthTokenModel

    /**
     * Has no declared return type, so Retrofit discards the reply body. A non-2xx reply still
     * throws HttpException.
     */
    @POST("v2/users/authorization/email/request_code")
    suspend fun loginWithEmail(@Body model: RequestCodeModel)

    @POST("v2/users/registration/firebase")
    suspend fun registrationFirebase(@Body model: AuthFirebaseModel): AuthTokenModel

    @POST("v2/users/registration/email")
    suspend fun registrationEmail(@Body model: EmailConfirmationModel): AuthTokenModel

    /**
     * Like loginWithEmail, the body is discarded and only an error status throws.
     */
    @POST("v2/users/registration/email/request_code")
    suspend fun registerWithEmail(@Body model: RequestCodeModel)
}
