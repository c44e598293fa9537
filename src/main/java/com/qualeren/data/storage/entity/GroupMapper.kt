/*
 * Copies a stored group to the domain BookGroup and back. Reading turns the group's books into
 * Book models through AppUtils.toBook, skipping any marked deleted. Writing copies only the
 * group's own fields, so books never flow back through this mapper.
 */
package com.qualeren.data.storage.entity

import app.util.AppUtils
import com.qualeren.domain.model.BookGroup

/**
 * Converts between the stored group and the library's BookGroup; the group's books come along.
 */
object GroupMapper {
    fun toBookGroup(entity: GroupEntity) = BookGroup(
        id = entity.id,
        uuid = entity.uuid,
        name = entity.name,
        order = entity.order,
        books = entity.books.filter { !it.isDeleted }.map { AppUtils.toBook(it) },
        expanded = entity.expanded,
        isDeleted = entity.isDeleted,
        needToUpload = entity.needToUpload
    )

    /**
     * A blank uuid is replaced by a random one before storing.
     */
    fun toGroupEntity(group: BookGroup) = GroupEntity(
        id = group.id,
        uuid = group.uuid.ifBlank { java.util.UUID.randomUUID().toString() },
        name = group.name,
        order = group.order,
        isDeleted = group.isDeleted,
        needToUpload = group.needToUpload,
        expanded = group.expanded
    )
}
