package app.feature

import com.qualeren.domain.model.AppearanceFeatureType

/**
 * The appearance type found under a name, or null.
 */
class AppearanceTypeByNameResult(val appearanceType: AppearanceFeatureType?)
