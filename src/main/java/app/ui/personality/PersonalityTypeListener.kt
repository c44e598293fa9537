package app.ui.personality

import com.qualeren.domain.model.PersonalityFeatureType

/**
 * The delete action of a personality-type row; null for the built-in types.
 */
typealias PersonalityTypeListener = (PersonalityFeatureType) -> Unit
