package app.ui.error

/**
 * What a rewarded ad unlocks; each has its own ad unit.
 */
enum class RewardedAdType {
    EXPORT_BOOK,
    CREATE_NEW_LABEL,
    SET_CHARACTER_IMAGE,
    VIEW_RELATIONSHIP_DIAGRAM,
}
