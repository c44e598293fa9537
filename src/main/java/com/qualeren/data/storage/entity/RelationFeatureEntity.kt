/*
 * Stores a typed relation from a source character to a destination character in ObjectBox. Each
 * link is held both as a UUID string and as a ToOne relation, and new instances get a random UUID
 * and start marked for upload.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.UUID

@Entity
data class RelationFeatureEntity(
    @Id
    var id: Long = 0L,
    var uuid: String = UUID.randomUUID().toString(),
    var createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = 0L,
    var sourceUuid: String = "",
    var destinationUuid: String = "",
    var relationFeatureTypeUuid: String = "",
    var comment: String = "",
    var isDeleted: Boolean = false,
    var isTwoSided: Boolean = false,
    var needToUpload: Boolean = true
) {
    @Transient
    lateinit var __boxStore: BoxStore
    var type: ToOne<RelationFeatureTypeEntity> = ToOne(this, RelationFeatureEntity_.type)
    var source: ToOne<CharacterEntity> = ToOne(this, RelationFeatureEntity_.source)
    var destination: ToOne<CharacterEntity> = ToOne(this, RelationFeatureEntity_.destination)
}
