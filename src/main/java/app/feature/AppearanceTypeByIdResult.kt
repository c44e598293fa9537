package app.feature

import com.qualeren.domain.model.AppearanceFeatureType

/**
 * The appearance type found for a type value, or null.
 */
class AppearanceTypeByIdResult(val appearanceType: AppearanceFeatureType?)
