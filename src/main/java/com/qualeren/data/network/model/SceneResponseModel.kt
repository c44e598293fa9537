/*
 * Turns a scene received over the network into a storage entity: null text fields become empty
 * strings, and the one update time fills both timestamps.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.SceneEntity
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys for name, searchName, text, searchText and updatedAt must be present in the input because
 * they have no defaults, though the first four may be null.
 */
@Serializable
data class SceneResponseModel(
    @SerialName("uuid")
    var uuid: String = "",
    @SerialName("name")
    var name: String?,
    @SerialName("searchName")
    var searchName: String?,
    @SerialName("text")
    var text: String?,
    @SerialName("searchText")
    var searchText: String?,
    @SerialName("order")
    var order: Int = 0,
    @SerialName("wordCount")
    var wordCount: Int = 0,
    @SerialName("book")
    var book: String = "",
    @SerialName("sceneTag")
    var sceneTag: String? = null,
    @SerialName("updatedAt")
    var updatedAt: Long,
    @SerialName("deletedAt")
    val deletedAt: Long? = null
)

fun SceneResponseModel.toSceneEntity(): SceneEntity {
    /**
     * A blank uuid gets a fresh random one, so converting the same blank-uuid model twice gives
     * two different keys.
     */
    return SceneEntity(
        uuid = if (uuid.isBlank()) UUID.randomUUID().toString() else uuid,
        name = name ?: "",
        searchName = searchName ?: "",
        text = text ?: "",
        searchText = searchText ?: "",
        order = order,
        wordCount = wordCount,
        createTimestamp = updatedAt,
        editTimestamp = updatedAt,
        bookUuid = book,
        sceneTagUuid = sceneTag
    )
}
