/*
 * Stores a world as an ObjectBox entity that points to one book and one group and owns a list of
 * features. The book and group links are held twice: as plain uuid strings in the constructor and
 * as ToOne relations. Assigning one does not update the other in this class. equals, hashCode and
 * toString cover only the constructor fields, so relation targets never affect equality.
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
class WorldEntity(
    @Id var id: Long = 0L,
    val uuid: String = UUID.randomUUID().toString(),
    var bookUuid: String? = null,
    var groupUuid: String? = null,
    val createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = 0L,
    var isDeleted: Boolean = false,
    var needToUpload: Boolean = true
) {
    // Relations are initialized by ObjectBox.
    @Transient
    lateinit var __boxStore: BoxStore

    var book: ToOne<BookEntity> = ToOne(this, WorldEntity_.book)
    var group: ToOne<GroupEntity> = ToOne(this, WorldEntity_.group)
    /**
     * This list is not stored with this entity. ObjectBox fills it from every WorldFeatureEntity
     * whose world relation targets this object, so a feature is attached by setting its world
     * relation.
     */
    @Backlink(to = "world")
    var features: ToMany<WorldFeatureEntity> = ToMany(this, WorldEntity_.features)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorldEntity) return false
        return id == other.id &&
            uuid == other.uuid &&
            bookUuid == other.bookUuid &&
            groupUuid == other.groupUuid &&
            createTimestamp == other.createTimestamp &&
            editTimestamp == other.editTimestamp &&
            isDeleted == other.isDeleted &&
            needToUpload == other.needToUpload
    }

    /**
     * Folds each field as result = 31 * result + fieldHash in declaration order; a null bookUuid
     * or groupUuid contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + (bookUuid?.hashCode() ?: 0)
        result = 31 * result + (groupUuid?.hashCode() ?: 0)
        result = 31 * result + createTimestamp.hashCode()
        result = 31 * result + editTimestamp.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + needToUpload.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorldEntity(id=$id, uuid=$uuid, bookUuid=$bookUuid, groupUuid=$groupUuid, createTimestamp=$createTimestamp, editTimestamp=$editTimestamp, isDeleted=$isDeleted, needToUpload=$needToUpload)"
    }
}
