package com.qualeren.data.storage.entity

import app.AppUtils
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.UUID

/**
 * Each construction draws a fresh random uuid and an NTP-based createTimestamp, so copies made
 * with the constructor are never the same record.
 */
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
    /**
     * Reading any of these lateinit relations before ObjectBox initializes it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: ToOne<RelationFeatureTypeEntity>
    lateinit var source: ToOne<CharacterEntity>
    lateinit var destination: ToOne<CharacterEntity>
}
