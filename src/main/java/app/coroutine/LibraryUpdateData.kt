/*
 * Carries library groups, books, appearance type and name as one comparable value.
 */
package app.coroutine

import com.qualeren.domain.model.enums.LibraryAppearanceType

data class UpdateData(
    val groupsData: List<Any?>,
    val booksData: ArrayList<Any?>,
    val appearanceType: LibraryAppearanceType,
    val name: String
)
