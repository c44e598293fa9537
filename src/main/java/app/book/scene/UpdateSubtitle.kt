/*
 * A BookEvent carrying a new, non-null subtitle text.
 */
package app.book.scene

data class UpdateSubtitle(
    val subtitle: String
) : BookEvent
