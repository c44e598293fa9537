package app.ui.main

import com.qualeren.domain.model.world.WorldFeature

/**
 * Gets a world feature whose visibility row was toggled.
 */
typealias WorldFeatureListener = (WorldFeature) -> Unit
