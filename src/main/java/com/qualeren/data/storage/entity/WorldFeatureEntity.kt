/*
 * Stores one feature of a world as an ObjectBox entity. It is linked to its world both by the
 * worldUuid string and by the world ToOne relation, and it owns sections through a backlink. order
 * and isHidden are var, so they can change after construction, while title and type cannot.
 * Equality and hashing cover the eleven constructor fields and ignore both relations.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.UUID

@Entity
class WorldFeatureEntity(
    @Id var id: Long = 0L,
    val uuid: String = UUID.randomUUID().toString(),
    val title: String = "",
    val createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = 0L,
    var worldUuid: String = "",
    val type: Int = 0,
    var order: Int = 0,
    var isHidden: Boolean = false,
    var isDeleted: Boolean = false,
    var needToUpload: Boolean = true
) {
    /**
     * This class has no method that clears isHidden; assign the property directly to show the
     * feature again. This call does not set needToUpload.
     */
    fun markHidden() { isHidden = true }

    // Relations are initialized by ObjectBox.
    @Transient
    lateinit var __boxStore: BoxStore

    var world: ToOne<WorldEntity> = ToOne(this, WorldFeatureEntity_.world)
    /**
     * Filled by ObjectBox from the WorldFeatureSectionEntity objects whose worldFeature relation
     * points here; the list is not a stored column of this entity.
     */
    @Backlink(to = "worldFeature")
    var sections: ToMany<WorldFeatureSectionEntity> = ToMany(this, WorldFeatureEntity_.sections)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorldFeatureEntity) return false
        return id == other.id &&
            uuid == other.uuid &&
            title == other.title &&
            createTimestamp == other.createTimestamp &&
            editTimestamp == other.editTimestamp &&
            worldUuid == other.worldUuid &&
            type == other.type &&
            order == other.order &&
            isHidden == other.isHidden &&
            isDeleted == other.isDeleted &&
            needToUpload == other.needToUpload
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + createTimestamp.hashCode()
        result = 31 * result + editTimestamp.hashCode()
        result = 31 * result + worldUuid.hashCode()
        // type and order are Int, so they are added directly without hashCode(). For example, with
        // result 10, type 2 gives 31 * 10 + 2 = 312.
        result = 31 * result + type
        result = 31 * result + order
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + needToUpload.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorldFeatureEntity(id=$id, uuid=$uuid, title=$title, createTimestamp=$createTimestamp, editTimestamp=$editTimestamp, worldUuid=$worldUuid, type=$type, order=$order, isHidden=$isHidden, isDeleted=$isDeleted, needToUpload=$needToUpload)"
    }
}
