package app.library

import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.app.presentation.library.LibraryPresenter
import com.qualeren.app.presentation.library.group.ManageGroupsPresenter
import com.qualeren.domain.model.BookGroup
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The book-group rename dialog's Save (DialogActionCallback 17 from the library, 18 from the groups
 * screen): the presenter saves [group] under [name]. Kind 7 is the library's presenter, 12 the
 * groups screen's.
 */
class RenameGroupJob(
    val presenter: BasePresenter<*>,
    val name: String,
    val group: BookGroup,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> (presenter as LibraryPresenter).renameGroup(group, name)
            else -> (presenter as ManageGroupsPresenter).renameGroup(group, name)
        }
    }
}
