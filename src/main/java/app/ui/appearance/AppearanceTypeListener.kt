package app.ui.appearance

import com.qualeren.domain.model.AppearanceFeatureType

/**
 * What a click on an appearance-type row does with its type.
 */
typealias AppearanceTypeListener = (AppearanceFeatureType) -> Unit
