/*
 * Defines the ObjectBox-stored section of a world feature, linked up to its parent feature and
 * down to its elements.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import io.objectbox.annotation.Backlink
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.UUID

/**
 * Unless passed in, uuid is random, createTimestamp comes from NTP time and needToUpload starts as
 * true.
 */
@Entity
data class WorldFeatureSectionEntity(
    @Id var id: Long = 0,
    var uuid: String = UUID.randomUUID().toString(),
    var title: String = "",
    var worldFeatureUuid: String = "",
    var type: Int = 0,
    var order: Int = 0,
    var isDeleted: Boolean = false,
    var needToUpload: Boolean = true,
    var createTimestamp: Long = AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = 0,
) {
    @Transient
    lateinit var __boxStore: BoxStore

    /**
     * Backlinked, so the elements come from each element's worldFeatureSection link rather than
     * from this list.
     */
    @Backlink
    var elements: ToMany<WorldFeatureSectionElementEntity> = ToMany(this, WorldFeatureSectionEntity_.elements)
    var worldFeature: ToOne<WorldFeatureEntity> = ToOne(this, WorldFeatureSectionEntity_.worldFeature)
}
