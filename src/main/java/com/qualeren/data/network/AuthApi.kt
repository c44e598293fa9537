/*
 * Declares the Retrofit endpoints for media transfer, seeding, the user profile, per-entity sync
 * reads, writes and deletes, and subscription checks. Retrofit builds the implementation from the
 * annotations, and every member is a suspend function that issues one HTTP request. Sync reads
 * share one filter, updated_from plus exclude_deleted, and page with offset and limit. Uploads
 * post a whole list of models in one request, and deletes address a single row by uuid in the
 * path. Methods typed Response<T> give non-2xx replies back to the caller to inspect, while the
 * others throw retrofit2.HttpException on them.
 */
package com.qualeren.data.network

import app.util.AppUtils
import com.qualeren.data.network.model.AppearanceFeatureModel
import com.qualeren.data.network.model.AppearanceFeatureResponseModel
import com.qualeren.data.network.model.AppearanceFeatureTypePostModel
import com.qualeren.data.network.model.AppearanceFeatureTypeResponseModel
import com.qualeren.data.network.model.BookModel
import com.qualeren.data.network.model.BookResponseModel
import com.qualeren.data.network.model.ChangeNameParameters
import com.qualeren.data.network.model.CharacterPictureModel
import com.qualeren.data.network.model.CharacterPictureResponseModel
import com.qualeren.data.network.model.CharacterResponseModel
import com.qualeren.data.network.model.CharactersModel
import com.qualeren.data.network.model.EmailCodeParameters
import com.qualeren.data.network.model.EmailParameters
import com.qualeren.data.network.model.GroupModel
import com.qualeren.data.network.model.GroupResponseModel
import com.qualeren.data.network.model.NoteModel
import com.qualeren.data.network.model.NoteResponseModel
import com.qualeren.data.network.model.PagedAppearanceFeatureTypes
import com.qualeren.data.network.model.PagedAppearanceFeatures
import com.qualeren.data.network.model.PagedBooks
import com.qualeren.data.network.model.PagedCharacterPictures
import com.qualeren.data.network.model.PagedCharacters
import com.qualeren.data.network.model.PagedGroups
import com.qualeren.data.network.model.PagedNotes
import com.qualeren.data.network.model.PagedPersonalityFeatureTypes
import com.qualeren.data.network.model.PagedPersonalityFeatures
import com.qualeren.data.network.model.PagedRelationFeatureTypes
import com.qualeren.data.network.model.PagedRelationFeatures
import com.qualeren.data.network.model.PagedSceneTags
import com.qualeren.data.network.model.PagedScenes
import com.qualeren.data.network.model.PagedWorldFeatureSectionElements
import com.qualeren.data.network.model.PagedWorldFeatureSections
import com.qualeren.data.network.model.PagedWorldFeatures
import com.qualeren.data.network.model.PagedWorlds
import com.qualeren.data.network.model.PersonalityFeatureModel
import com.qualeren.data.network.model.PersonalityFeatureResponseModel
import com.qualeren.data.network.model.PersonalityFeatureTypePostModel
import com.qualeren.data.network.model.PersonalityFeatureTypeResponseModel
import com.qualeren.data.network.model.RelationFeatureModel
import com.qualeren.data.network.model.RelationFeatureResponseModel
import com.qualeren.data.network.model.RelationFeatureTypePostModel
import com.qualeren.data.network.model.RelationFeatureTypeResponseModel
import com.qualeren.data.network.model.ResponseFileModel
import com.qualeren.data.network.model.ResponseImageModel
import com.qualeren.data.network.model.SceneModel
import com.qualeren.data.network.model.SceneResponseModel
import com.qualeren.data.network.model.SceneTagModel
import com.qualeren.data.network.model.SceneTagResponseModel
import com.qualeren.data.network.model.SeedCommonModel
import com.qualeren.data.network.model.SubscriptionResponseModel
import com.qualeren.data.network.model.UserModel
import com.qualeren.data.network.model.WorldFeatureModel
import com.qualeren.data.network.model.WorldFeatureResponseModel
import com.qualeren.data.network.model.WorldFeatureSectionElementModel
import com.qualeren.data.network.model.WorldFeatureSectionElementResponseModel
import com.qualeren.data.network.model.WorldFeatureSectionModel
import com.qualeren.data.network.model.WorldFeatureSectionResponseModel
import com.qualeren.data.network.model.WorldModel
import com.qualeren.data.network.model.WorldResponseModel
import com.qualeren.data.network.model.subscriptions.RestoreHuaweiSubscriptionModel
import com.qualeren.data.network.model.subscriptions.RestoreSubscriptionModel
import com.qualeren.data.network.model.subscriptions.ValidateHuaweiSubscriptionModel
import com.qualeren.data.network.model.subscriptions.ValidateSubscriptionModel

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit turns only the annotated abstract members into HTTP calls. The companion helper is
 * ordinary Kotlin code layered on top of them.
 */
interface AuthApi {
    companion object {
        /**
         * Declared as an extension inside the companion, so callers need the companion in scope,
         * for example with(AuthApi) { api.seedCommonEntities() } or an import of
         * AuthApi.Companion.seedCommonEntities. It reads AppUtils.getNtpTimeMillis() at call time,
         * wraps the value in SeedCommonModel, and returns createEntities' Response<Unit>
         * unchanged, so the caller must check isSuccessful.
         */
        suspend fun AuthApi.seedCommonEntities() = createEntities(SeedCommonModel(AppUtils.getNtpTimeMillis()))
    }

    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>

    /**
     * Sends a multipart request with a named "uuid" part and an unnamed file part. The
     * MultipartBody.Part must carry its own Content-Disposition, for example from
     * MultipartBody.Part.createFormData. A non-2xx reply throws instead of returning
     * ResponseImageModel.
     */
    @Multipart
    @POST("media/images")
    suspend fun uploadImage(
        @Part("uuid") uuid: RequestBody,
        @Part file: MultipartBody.Part
    ): ResponseImageModel

    /**
     * Same part layout as uploadImage, but it posts to media/files and decodes a
     * ResponseFileModel.
     */
    @Multipart
    @POST("media/files")
    suspend fun uploadFile(
        @Part("uuid") uuid: RequestBody,
        @Part file: MultipartBody.Part
    ): ResponseFileModel

    /**
     * Returns Response<Unit>, so a server rejection arrives as a value with isSuccessful false
     * rather than as an exception.
     */
    @POST("v2/sync/seed_common_entities")
    suspend fun createEntities(@Body model: SeedCommonModel): Response<Unit>

    /**
     * A non-2xx reply throws HttpException rather than returning a partial UserModel.
     */
    @GET("users/profile")
    suspend fun getUserData(): UserModel

    /**
     * The whole result is handed back as a raw streamed ResponseBody for the caller to parse and
     * close. Retrofit encodes the List<Int> as a repeated key: listOf(1, 4) becomes
     * entity_types=1&entity_types=4. An empty list adds no entity_types parameter at all.
     */
    @Streaming
    @GET("v2/sync/full")
    suspend fun getFullSync(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("entity_types") entityTypes: List<Int>
    ): ResponseBody

    /**
     * Takes the same three filters as getFullSync, but returns only a decoded list of integers
     * instead of a stream.
     */
    @GET("v2/sync/updated_entity_types")
    suspend fun getUpdatedEntityTypes(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("entity_types") entityTypes: List<Int>
    ): List<Int>

    /**
     * Model for all offset/limit reads. To walk pages with limit 100, a caller passes offset 0,
     * then 100, then 200, keeping updated_from and exclude_deleted fixed so the pages describe one
     * consistent query.
     */
    @GET("v2/sync/books")
    suspend fun getBooks(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedBooks

    /**
     * Same filter and paging contract as getBooks, against the characters collection.
     */
    @GET("v2/sync/characters")
    suspend fun getCharacters(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedCharacters

    /**
     * Same contract as getBooks, against the characters_gallery_pictures path.
     */
    @GET("v2/sync/characters_gallery_pictures")
    suspend fun getCharacterPictures(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedCharacterPictures

    @GET("v2/sync/groups")
    suspend fun getGroups(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedGroups

    @GET("v2/sync/notes")
    suspend fun getNotes(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedNotes

    @GET("v2/sync/scenes")
    suspend fun getScenes(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedScenes

    @GET("v2/sync/scene_tags")
    suspend fun getSceneTags(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedSceneTags

    @GET("v2/sync/appearance_features")
    suspend fun getAppearanceFeatures(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedAppearanceFeatures

    @GET("v2/sync/appearance_feature_types")
    suspend fun getAppearanceFeaturesType(
        @Query("updated_from") updatedFrom: Long?,
        @Query("exclude_deleted") excludeDeleted: Boolean?,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedAppearanceFeatureTypes

    @GET("v2/sync/personality_features")
    suspend fun getPersonalityFeatures(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedPersonalityFeatures

    /**
     * Nullable filters behave as in getAppearanceFeaturesType: a null value omits that query key.
     */
    @GET("v2/sync/personality_feature_types")
    suspend fun getPersonalityFeatureTypes(
        @Query("updated_from") updatedFrom: Long?,
        @Query("exclude_deleted") excludeDeleted: Boolean?,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedPersonalityFeatureTypes

    @GET("v2/sync/characters_relations")
    suspend fun getRelationFeatures(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedRelationFeatures

    /**
     * Same nullable-filter contract, against the characters_relation_types path.
     */
    @GET("v2/sync/characters_relation_types")
    suspend fun getRelationFeatureTypes(
        @Query("updated_from") updatedFrom: Long?,
        @Query("exclude_deleted") excludeDeleted: Boolean?,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedRelationFeatureTypes

    /**
     * Non-nullable filters, so updated_from and exclude_deleted are always present in the query
     * string.
     */
    @GET("v2/sync/worlds")
    suspend fun getWorlds(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedWorlds

    @GET("v2/sync/world_feature_sections")
    suspend fun getWorldFeatureSections(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedWorldFeatureSections

    @GET("v2/sync/world_features")
    suspend fun getWorldFeatures(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedWorldFeatures

    /**
     * Last of the paged reads; same four parameters and the same omission-free query as getBooks.
     */
    @GET("v2/sync/world_feature_section_elements")
    suspend fun getWorldFeatureSectionElements(
        @Query("updated_from") updatedFrom: Long,
        @Query("exclude_deleted") excludeDeleted: Boolean,
        @Query("offset") offset: Long,
        @Query("limit") limit: Long
    ): PagedWorldFeatureSectionElements

    /**
     * Posts the entire list as one JSON array. Being Response-wrapped, a failure leaves the list
     * unacknowledged and the caller must inspect the status itself.
     */
    @POST("v2/sync/books")
    suspend fun uploadBooks(@Body model: List<BookModel>): Response<List<BookResponseModel>>

    @POST("v2/sync/characters")
    suspend fun uploadCharacters(@Body model: List<CharactersModel>): Response<List<CharacterResponseModel>>

    /**
     * Not Response-wrapped, unlike uploadCharacters, so a non-2xx reply throws HttpException out
     * of the coroutine.
     */
    @POST("v2/sync/characters_gallery_pictures")
    suspend fun uploadCharacterPictures(@Body model: List<CharacterPictureModel>): List<CharacterPictureResponseModel>

    /**
     * Throws on failure, like uploadCharacterPictures.
     */
    @POST("v2/sync/groups")
    suspend fun uploadGroups(@Body model: List<GroupModel>): List<GroupResponseModel>

    @POST("v2/sync/notes")
    suspend fun uploadNotes(@Body model: List<NoteModel>): Response<List<NoteResponseModel>>

    @POST("v2/sync/scenes")
    suspend fun uploadScenes(@Body model: List<SceneModel>): Response<List<SceneResponseModel>>

    /**
     * Throws on failure rather than returning a Response.
     */
    @POST("v2/sync/scene_tags")
    suspend fun uploadSceneTags(@Body model: List<SceneTagModel>): List<SceneTagResponseModel>

    @POST("v2/sync/appearance_features")
    suspend fun uploadAppearanceFeatures(@Body model: List<AppearanceFeatureModel>): Response<List<AppearanceFeatureResponseModel>>

    /**
     * The request element type is the *PostModel variant, which differs from the *ResponseModel
     * decoded from the reply.
     */
    @POST("v2/sync/appearance_feature_types")
    suspend fun uploadAppearanceFeaturesType(@Body model: List<AppearanceFeatureTypePostModel>): Response<List<AppearanceFeatureTypeResponseModel>>

    @POST("v2/sync/personality_features")
    suspend fun uploadPersonalityFeatures(@Body model: List<PersonalityFeatureModel>): Response<List<PersonalityFeatureResponseModel>>

    /**
     * Same post-model versus response-model split as the appearance feature types.
     */
    @POST("v2/sync/personality_feature_types")
    suspend fun uploadPersonalityFeatureTypes(@Body model: List<PersonalityFeatureTypePostModel>): Response<List<PersonalityFeatureTypeResponseModel>>

    @POST("v2/sync/characters_relations")
    suspend fun uploadRelationFeatures(@Body model: List<RelationFeatureModel>): Response<List<RelationFeatureResponseModel>>

    /**
     * Same post-model versus response-model split, for relation types.
     */
    @POST("v2/sync/characters_relation_types")
    suspend fun uploadRelationFeatureTypes(@Body model: List<RelationFeatureTypePostModel>): Response<List<RelationFeatureTypeResponseModel>>

    @POST("v2/sync/worlds")
    suspend fun uploadWorlds(@Body model: List<WorldModel>): Response<List<WorldResponseModel>>

    /**
     * Throws on failure, while uploadWorldFeatures next to it returns a Response. Callers handling
     * both must use try/catch for this one and isSuccessful for the other.
     */
    @POST("v2/sync/world_feature_sections")
    suspend fun uploadWorldFeatureSections(@Body model: List<WorldFeatureSectionModel>): List<WorldFeatureSectionResponseModel>

    @POST("v2/sync/world_features")
    suspend fun uploadWorldFeatures(@Body model: List<WorldFeatureModel>): Response<List<WorldFeatureResponseModel>>

    /**
     * Throws on failure, like uploadWorldFeatureSections.
     */
    @POST("v2/sync/world_feature_section_elements")
    suspend fun uploadWorldFeatureSectionElements(@Body model: List<WorldFeatureSectionElementModel>): List<WorldFeatureSectionElementResponseModel>

    /**
     * Uses PUT on the v2 profile path while getUserData reads the unversioned users/profile. Both
     * decode into the same UserModel.
     */
    @PUT("v2/users/profile")
    suspend fun updateProfile(@Body profileParameters: ChangeNameParameters): UserModel

    /**
     * First half of a two-step change: the paths split it into a send call and a complete call
     * that carries EmailCodeParameters.
     */
    @POST("v2/users/profile/email/change/send")
    suspend fun changeEmail(@Body params: EmailParameters): Response<Unit>

    /**
     * Completes the change begun by changeEmail. Errors come back in the Response rather than as
     * exceptions.
     */
    @POST("v2/users/profile/email/change/complete")
    suspend fun confirmChangeEmail(@Body model: EmailCodeParameters): Response<Unit>

    @POST("v2/users/profile/remove/send")
    suspend fun removeProfile(): Response<Unit>

    /**
     * Second step of profile removal, with the same Response<Unit> handling as the email
     * confirmation.
     */
    @POST("v2/users/profile/remove/complete")
    suspend fun confirmRemoveProfile(@Body model: EmailCodeParameters): Response<Unit>

    /**
     * Plain return type, so a rejected validation surfaces as HttpException.
     */
    @POST("payments/subscriptions/validate")
    suspend fun validateSubscription(@Body model: ValidateSubscriptionModel): SubscriptionResponseModel

    /**
     * Same return type and error behaviour as validateSubscription.
     */
    @POST("payments/subscriptions/restore")
    suspend fun restoreSubscription(@Body model: RestoreSubscriptionModel): SubscriptionResponseModel

    /**
     * The RequestBody is sent byte-for-byte with whatever media type the caller gave it. The uuid
     * is URL-encoded into the path, and a non-2xx reply throws because the return type is bare
     * Unit.
     */
    @PATCH("v2/sync/books/{uuid}/save_scheme")
    suspend fun saveScheme(
        @Path(value = "uuid") bookUuid: String,
        @Body string: RequestBody
    ): Unit

    /**
     * Every delete in this group sends no body and returns Response<Unit>. Callers must check
     * isSuccessful, since 4xx and 5xx replies do not throw.
     */
    @DELETE("v2/sync/appearance_features/{uuid}")
    suspend fun deleteAppearanceFeatures(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/appearance_feature_types/{uuid}")
    suspend fun deleteAppearanceFeaturesType(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/books/{uuid}")
    suspend fun deleteBooks(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/characters_gallery_pictures/{uuid}")
    suspend fun deleteCharacterPictures(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/characters/{uuid}")
    suspend fun deleteCharacters(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/groups/{uuid}")
    suspend fun deleteGroup(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/notes/{uuid}")
    suspend fun deleteNote(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/personality_feature_types/{uuid}")
    suspend fun deletePersonalityFeatureTypes(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/personality_features/{uuid}")
    suspend fun deletePersonalityFeatures(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/characters_relation_types/{uuid}")
    suspend fun deleteRelationFeatureTypes(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/characters_relations/{uuid}")
    suspend fun deleteRelationFeatures(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/scene_tags/{uuid}")
    suspend fun deleteSceneTags(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/scenes/{uuid}")
    suspend fun deleteScenes(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/world_feature_section_elements/{uuid}")
    suspend fun deleteWorldFeatureSectionElements(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/world_feature_sections/{uuid}")
    suspend fun deleteWorldFeatureSections(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("v2/sync/world_features/{uuid}")
    suspend fun deleteWorldFeatures(@Path("uuid") uuid: String): Response<Unit>

    /**
     * Last of the single-row deletes; same Response<Unit> contract as the others.
     */
    @DELETE("v2/sync/worlds/{uuid}")
    suspend fun deleteWorlds(@Path("uuid") uuid: String): Response<Unit>

    /**
     * Decodes into the same SubscriptionResponseModel as validateSubscription, but takes its own
     * request model and path.
     */
    @POST("payments/subscriptions/huawei/validate")
    suspend fun validateHuaweiSubscription(@Body model: ValidateHuaweiSubscriptionModel): SubscriptionResponseModel

    /**
     * Pairs with the validate call above in the same way restoreSubscription pairs with
     * validateSubscription.
     */
    @POST("payments/subscriptions/huawei/restore")
    suspend fun restoreHuaweiSubscription(@Body model: RestoreHuaweiSubscriptionModel): SubscriptionResponseModel
}
