/*
 * Stores one character as an ObjectBox entity: plain columns sit in the data-class constructor,
 * while its links to a book and to appearance, personality, relation and picture rows sit in the
 * class body. The deleted and group-shared flags are private and change only one way, through
 * markDeleted and clearGroupShared. snapshot copies the four to-many relations into one
 * SummaryLoadAction.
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
data class CharacterEntity(
    @Id var id: Long = 0,

    val uuid: String = UUID.randomUUID().toString(),

    var name: String = "",

    val searchName: String = "",

    val descripton: String = "",

    val searchDescripton: String = "",

    val biography: String = "",

    val searchBiography: String = "",

    var imagePath: String? = null,

    var imageUuid: String? = null,

    var imageUrl: String? = null,

    var imageNeedUpload: Boolean = false,

    var order: Int = 0,

    val createTimestamp: Long = AppUtils.getNtpTimeMillis(),

    var editTimestamp: Long = 0,

    var bookUuid: String? = null,

    private var isGroupShared: Boolean = false,

    private var isDeleted: Boolean = false,

    var needToUpload: Boolean = true
) {

    fun isDeleted() = isDeleted

    /**
     * Deletion is only a mark: the row stays in the box, and nothing here sets the flag back to
     * false.
     */
    fun markDeleted() {
        isDeleted = true
    }

    fun isGroupShared() = isGroupShared

    fun clearGroupShared() {
        isGroupShared = false
    }

    /**
     * ObjectBox attaches the store here after put or get, and the ToOne and ToMany fields below
     * resolve through it.
     */
    @Transient
    lateinit var __boxStore: BoxStore

    /**
     * Body properties are outside equals, hashCode and copy().
     */
    var book: ToOne<BookEntity> = ToOne(this, CharacterEntity_.book)

    /**
     * Not stored on this row; ObjectBox fills it from the character ToOne on each
     * AppearanceFeatureEntity.
     */
    @Backlink(to = "character")
    var appearance: ToMany<AppearanceFeatureEntity> = ToMany(this, CharacterEntity_.appearance)

    @Backlink(to = "character")
    var personality: ToMany<PersonalityFeatureEntity> = ToMany(this, CharacterEntity_.personality)

    @Backlink(to = "source")
    var relations: ToMany<RelationFeatureEntity> = ToMany(this, CharacterEntity_.relations)

    /**
     * Each toList copies the relation as it is loaded at call time, so later changes to the ToMany
     * lists leave the snapshot unchanged.
     */
    fun snapshot(): SummaryLoadAction = SummaryLoadAction(
        appearance.toList(),
        personality.toList(),
        relations.toList(),
        pictures.toList()
    )

    @Backlink(to = "character")
    var pictures: ToMany<CharacterPictureEntity> = ToMany(this, CharacterEntity_.pictures)
}

/**
 * The character's related rows taken at one moment (CharacterEntity.snapshot).
 */
data class SummaryLoadAction(
    val appearance: List<AppearanceFeatureEntity>,
    val personality: List<PersonalityFeatureEntity>,
    val relations: List<RelationFeatureEntity>,
    val pictures: List<CharacterPictureEntity>
)
