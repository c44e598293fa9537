/*
 * ObjectBox entity for one book: its name and four summaries with search copies, limits, steps,
 * order, timestamps, sync and delete flags, and cover settings. It also carries a link to a group
 * and lists of characters and scenes. The steps list is stored as a String through
 * BookStepsConverter, and the nullable showCoverText is stored as a Boolean through
 * DefaultBooleanConverter.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import com.qualeren.data.storage.DefaultBooleanConverter
import com.qualeren.data.storage.converter.BookStepsConverter
import com.qualeren.domain.model.BookStep
import io.objectbox.annotation.Convert
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.UUID

/**
 * Only constructor properties take part in the data class equals, hashCode and copy, so relations
 * and transient fields are ignored. Each new instance gets a fresh uuid and a createTimestamp from
 * AppUtils.getNtpTimeMillis().
 */
@Entity
data class BookEntity(
	@Id
	var id: Long = 0,
	var uuid: String = UUID.randomUUID().toString(),
	var name: String = "",
	var searchName: String = "",
	var summary1: String = "",
	var summary2: String = "",
	var summary3: String = "",
	var summary4: String = "",
	var searchSummary1: String = "",
	var searchSummary2: String = "",
	var searchSummary3: String = "",
	var searchSummary4: String = "",
	var completion: Int = 0,
	var limitParagraphSummary: Int = 0,
	var limitPageSummary: Int = 0,
	var limitSynopsis: Int = 0,
	var limitScenes: Int = 0,
	var order: Int = 0,
	@Convert(converter = BookStepsConverter::class, dbType = String::class)
	var steps: List<BookStep> = emptyList(),
	var createTimestamp: Long = AppUtils.getNtpTimeMillis(),
	var editTimestamp: Long = 0L,
	var groupUuid: String = "",
	var isDeleted: Boolean = false,
	var needToUpload: Boolean = true,
	// Обложка
	var coverPath: String? = null,
	var coverUuid: String? = null,
	var coverUrl: String? = null,
	var coverNeedUpload: Boolean = false,
	var coverColor: String? = null,
	var coverTextColor: String? = null,
	@Convert(converter = DefaultBooleanConverter::class, dbType = Boolean::class)
	var showCoverText: Boolean? = true
) {
	/**
	 * Kept only in memory, not stored; starts as null for every loaded or new instance.
	 */
	@Transient
	private var cachedGroupOrder: Int? = null
	/**
	 * Not stored; reading it before it is assigned throws UninitializedPropertyAccessException.
	 */
	@Transient
	lateinit var __boxStore: BoxStore

	/**
	 * ObjectBox fills in these relations when the book is read or put.
	 */
	var group: ToOne<GroupEntity> = ToOne(this, BookEntity_.group)
	/**
	 * Has no column of its own and holds the CharacterEntity objects whose book relation points at
	 * this book.
	 */
	@Backlink(to = "book")
	var characters: ToMany<CharacterEntity> = ToMany(this, BookEntity_.characters)
	/**
	 * Filled the same way from SceneEntity objects whose book relation points at this book.
	 */
	@Backlink(to = "book")
	var scenes: ToMany<SceneEntity> = ToMany(this, BookEntity_.scenes)

	/**
	 * Resets only the cover upload flag, leaving needToUpload and the cover fields as they are.
	 */
	fun clearCoverNeedUpload() {
		coverNeedUpload = false
	}
}
