package com.qualeren.data.storage.entity

import app.AppUtils
import com.qualeren.domain.model.BookStep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.UUID

/**
 * Each new instance gets a fresh uuid and an NTP creation time; id 0 marks an object ObjectBox has
 * not stored yet.
 */
@Entity
internal data class BookEntity(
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
	var showCoverText: Boolean? = true
) {
	/**
	 * ObjectBox does not store this field, so its value is lost whenever the book is reloaded.
	 */
	@Transient
	private var cachedGroupOrder: Int? = null
	/**
	 * ObjectBox fills in these relations; reading one before then throws.
	 */
	lateinit var group: ToOne<GroupEntity>
	lateinit var characters: ToMany<CharacterEntity>
	lateinit var scenes: ToMany<SceneEntity>

	fun clearCoverNeedUpload() {
		coverNeedUpload = false
	}
}
