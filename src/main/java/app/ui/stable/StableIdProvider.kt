package app.ui.stable

/** A list row that says whether its id stays the same for the same model. */
interface StableIdProvider {
    val hasStableIds: Boolean
}
