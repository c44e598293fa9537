/*
 * Runs ManageGroupsPresenter's delete, has-books and save use cases and routes each outcome:
 * success continues with safeFlow or a group action, and any failure goes to onGroupsError.
 */
package library.groups

import com.qualeren.app.presentation.library.group.ManageGroupsPresenter
import com.qualeren.domain.model.BookGroup
import app.usecase.NotEmptyResult

internal suspend fun ManageGroupsPresenter.deleteGroupResult(group: BookGroup) {
    deleteGroupUseCase.fetchResultWith(group).onResult({
        safeFlow()
    }, { exception ->
        onGroupsError(exception)
    })
}

internal suspend fun ManageGroupsPresenter.hasBooksResult(group: BookGroup) {
    // The success value is cast to NotEmptyResult; a non-empty group leads to GROUP_SELECTED and
    // an empty one to EDIT_GROUP.
    hasCachedKeyframesUseCase.fetchResultWith(group.id).onResult({ hasBooks ->
        when {
            (hasBooks as NotEmptyResult).notEmpty -> onBookGroupAction(group, ActionOrigin.GROUP_SELECTED)
            else -> onBookGroupAction(group, ActionOrigin.EDIT_GROUP)
        }
    }, { exception ->
        onGroupsError(exception)
    })
}

internal suspend fun ManageGroupsPresenter.saveGroupResult(group: BookGroup) {
    addGroupUseCase.fetchResultWith(group).onResult({
        safeFlow()
    }, { exception ->
        onGroupsError(exception)
    })
}
