package app.usecase

import com.qualeren.domain.model.BookGroup

/**
 * The group a group use case found or stored; null when there is none.
 */
data class GroupResult(val group: BookGroup?)
