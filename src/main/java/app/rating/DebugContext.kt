/*
 * Bundles one snapshot of books, user and subscription flags that a single rating check decides
 * on.
 */
package app.rating

import com.qualeren.domain.model.Book
import com.qualeren.domain.model.User

data class DebugContext(
    val books: List<Book>,
    val user: User?,
    val isSubscribed: Boolean,
    val hasPaidFeatures: Boolean,
    val hasCharacter: Boolean,
    val installedFromPlay: Boolean,
)
