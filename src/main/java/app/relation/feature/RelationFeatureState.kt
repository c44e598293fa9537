package app.relation.feature

import com.qualeren.domain.model.RelationFeatureType

/** The type found under a name, or null when no type holds it. */
data class RelationFeatureState(val type: RelationFeatureType?)
