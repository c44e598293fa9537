package app.ui.relation

import com.qualeren.domain.model.RelationFeatureType

/**
 * Gets a relation-type row's type, and whether it is to be deleted (long click, swipe) or opened.
 */
typealias RelationTypeListener = (RelationFeatureType, Boolean) -> Unit
