/*
 * Stores one book scene in ObjectBox with its text, search copies of name and text, order and word
 * count, and links to its book and an optional tag by UUID and by ToOne relation.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.UUID

@Entity
data class SceneEntity(
    @Id
    var id: Long = 0,
    var uuid: String = UUID.randomUUID().toString(),
    var name: String = "",
    var searchName: String = "",
    var text: String = "",
    var searchText: String = "",
    var order: Int = 0,
    var wordCount: Int = 0,
    var createTimestamp: Long=AppUtils.getNtpTimeMillis(),
    var editTimestamp: Long = 0L,
    var bookUuid: String = "",
    var sceneTagUuid: String?=null,
    var isDeleted: Boolean = false,
    var needToUpload:Boolean = true
) {

    /**
     * Lets ObjectBox resolve the tag and book relations below.
     */
    @Transient
    lateinit var __boxStore: BoxStore
    var tag: ToOne<SceneTagEntity> = ToOne(this, SceneEntity_.tag)
    var book: ToOne<BookEntity> = ToOne(this, SceneEntity_.book)
}
