package app.rating

/**
 * Who a rating prompt is for: a user active in the app, or a subscriber past the trial.
 */
enum class UserSegment {
    ACTIVE_USER,
    SUBSCRIBED_USER,
}
