package app.ui.groups

import com.qualeren.domain.model.BookGroup

/**
 * What a click on a book-group row does with its group.
 */
typealias BookGroupListener = (BookGroup) -> Unit
