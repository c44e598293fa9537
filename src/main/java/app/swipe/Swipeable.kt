package app.swipe

/**
 * A list row that can be swiped aside to show its actions.
 */
interface Swipeable {
    fun isSwipeEnabled(): Boolean
}
