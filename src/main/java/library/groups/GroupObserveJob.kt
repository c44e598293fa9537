/*
 * Feeds the presenter its groups and settings: one function suspends while collecting groups into
 * bindGroups, the other reads settings once.
 */
package library.groups

import com.qualeren.app.presentation.library.group.ManageGroupsPresenter
import com.qualeren.domain.model.UserSettings

internal suspend fun ManageGroupsPresenter.observeGroups() {
    observeGroupsUseCase.safeFlow().collect { bindGroups(it) }
}

internal suspend fun ManageGroupsPresenter.observeSettings() {
    groupsUseCase.fetchResult().onResult({
        onUserSettings(it as UserSettings)
    }, null)
}
