/*
 * Describes a scene tag as an ObjectBox entity with a unique name and a color, plus creation and
 * edit timestamps and deletion and upload flags. markDeleted only flips a flag, so the row stays
 * stored. equals, hashCode and toString all cover the same nine constructor fields.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import java.util.UUID

@Entity
class SceneTagEntity(
    @Id var id: Long = 0L,
    val uuid: String = UUID.randomUUID().toString(),
    @Unique val name: String = "",
    val color: Int = 0,
    val createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = 0L,
    val editable: Boolean = true,
    var isDeleted: Boolean = false,
    var needToUpload: Boolean = true
) {
    /**
     * Leaves needToUpload and editTimestamp as they are.
     */
    fun markDeleted() { isDeleted = true }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SceneTagEntity) return false
        // id is compared, and ObjectBox assigns it on the first put, so a new tag's equality and
        // hash change once it is stored.
        return id == other.id &&
            uuid == other.uuid &&
            name == other.name &&
            color == other.color &&
            createTimestamp == other.createTimestamp &&
            editTimestamp == other.editTimestamp &&
            editable == other.editable &&
            isDeleted == other.isDeleted &&
            needToUpload == other.needToUpload
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + color
        result = 31 * result + createTimestamp.hashCode()
        result = 31 * result + editTimestamp.hashCode()
        result = 31 * result + editable.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + needToUpload.hashCode()
        return result
    }

    override fun toString(): String {
        return "SceneTagEntity(id=$id, uuid=$uuid, name=$name, color=$color, createTimestamp=$createTimestamp, editTimestamp=$editTimestamp, editable=$editable, isDeleted=$isDeleted, needToUpload=$needToUpload)"
    }
}
