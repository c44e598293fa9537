/*
 * Converts a JSON relation type into the domain model.
 */
package com.qualeren.data.network.model

import com.qualeren.domain.model.RelationFeatureType
import com.qualeren.domain.model.enums.RelationFeatureTypeType

/**
 * When getOrNull yields null for the numeric type code, the type falls back to CUSTOM.
 */
internal fun RelationFeatureTypeModelJson.toRelationFeatureType() = RelationFeatureType(
    uuid = uuid,
    name = name,
    type = RelationFeatureTypeType.getOrNull(type) ?: RelationFeatureTypeType.CUSTOM,
    color = color
)
