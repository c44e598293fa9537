/*
 * Pairs a queue of pending items with whether it is currently being drained.
 */
package subject

data class State(
    val queue: List<Any?>,
    val isDraining: Boolean,
)
