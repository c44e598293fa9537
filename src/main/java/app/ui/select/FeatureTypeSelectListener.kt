package app.ui.select

/**
 * Gets the appearance or personality type picked from a list.
 */
fun interface FeatureTypeSelectListener {
    fun invoke(featureType: Any?)
}
