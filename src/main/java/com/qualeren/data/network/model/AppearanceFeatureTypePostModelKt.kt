/*
 * Builds the outgoing payload from a stored entity, sending its editTimestamp as updatedAt.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity

fun AppearanceFeatureTypeEntity.toAppearanceFeatureTypePostModel(): AppearanceFeatureTypePostModel =
    AppearanceFeatureTypePostModel(
        uuid = uuid,
        name = name.take(1000),
        type = type,
        updatedAt = editTimestamp,
        system = system
    )
