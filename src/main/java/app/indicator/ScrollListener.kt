package app.indicator

/**
 * Told of a pager's scroll (PagerListener kind 7): [offset] within the page, then [position].
 */
fun interface ScrollListener {
    fun onScroll(offset: Float, position: Int)
}
