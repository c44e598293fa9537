package app.files

/**
 * The side a list row was swiped to (LibraryEdgeHandler: a book swiped LEFT opens a new scene, RIGHT
 * asks to delete it).
 */
enum class SwipeEdge {
    LEFT,
    RIGHT
}
