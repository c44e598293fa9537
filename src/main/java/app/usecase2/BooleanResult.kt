package app.usecase2

/**
 * A yes/no answer of a use case, kept in a class so that false still counts as data.
 */
data class BooleanResult(@JvmField val value: Boolean)
