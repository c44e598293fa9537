package app.rating

/**
 * What the library presenter hands its view to start the rating prompt
 * (BookLibraryView.showEntries): the segment RatingPrompter found due; the view passes it back
 * to the presenter.
 */
class Entries(val segment: UserSegment)
