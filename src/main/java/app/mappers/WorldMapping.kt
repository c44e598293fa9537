package app.mappers

import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.data.storage.entity.WorldFeatureMapper
import com.qualeren.domain.model.world.World

/**
 * The stored world as the domain's World, with its live (not deleted) features in their order.
 */
fun WorldEntity.toWorld() = World(
    id = id,
    uuid = uuid,
    bookId = book.targetId,
    bookName = book.target?.name ?: "",
    bookUuid = bookUuid,
    groupId = group.targetId,
    groupName = group.target?.name ?: "",
    groupUuid = groupUuid,
    features = features.filter { !it.isDeleted }.sortedBy { it.order }.map { WorldFeatureMapper.toWorldFeature(it) }.toMutableList(),
    updatedAt = editTimestamp
)
