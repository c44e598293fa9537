package com.qualeren.app.presentation.library.group

import com.qualeren.app.R
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.BookGroup
import kotlinx.coroutines.launch
import library.groups.ManageGroupsView
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.get
import analytics.metrica.AnalyticsEvent

/**
 * Logs the screen-view event once, from init, so it fires per presenter instance and not per view
 * attach.
 */
@InjectViewState
class ManageGroupsPresenter : BasePresenter<ManageGroupsView>() {

    /**
     * Dependencies resolve from Koin on first use, not at construction.
     */
    private val groupsUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BookGroupsUseCase>() }
    private val deleteGroupUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DeleteGroupUseCase>() }
    private val renameGroupUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RenameGroupUseCase>() }
    private val addGroupUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AddGroupUseCase>() }
    private val bookGroupsSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BookGroupsSource>() }
    private val groupMapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GroupsToViewModelMapper>() }
    private val resourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AndroidResourceProvider>() }

    private var groups: List<BookGroup> = emptyList()

    init {
        analytics.logEvent(AnalyticsEvent.MANAGE_GROUPS_VIEW)
    }

    /**
     * Logs the click before any work. Failures go to handleError. Only a result with non-null data
     * shows the done dialog.
     */
    fun deleteGroup(bookGroup: BookGroup) {
        analytics.logEvent(AnalyticsEvent.MANAGE_DELETE_BOOK_GROUP_CLICK)
        viewState.hideProgress()
        presenterScope.launch {
            deleteGroupUseCase.fetchResultWith(bookGroup)
                .map { groupMapper.mapBookGroup(it) }
                .onError { viewState.handleError(it) }
                .dataNotNull { data ->
                    val title = resourceProvider.getString(R.string.response_manage_group_delete, bookGroup.name)
                    val message = resourceProvider.getString(R.string.hint_manage_group_delete)
                    viewState.showDoneDialog(title, message, false)
                }
        }
    }
}
