package app.ui.select

/**
 * Gets the appearance or personality type picked from a list.
 */
typealias FeatureTypeSelectListener = (Any?) -> Unit
