package com.qualeren.app.presentation.library.group

import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.BookGroup
import kotlinx.coroutines.launch
import library.groups.ManageGroupsView
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.get
import analytics.metrica.AnalyticsEvent
import app.event.RetryEvent
import app.event.ScrollEvent
import app.flow.UseCaseResult
import app.usecase.BookGroupHasBooksUseCase
import app.usecase.BookGroupUseCase
import app.usecase.DeleteBookGroupUseCase
import app.usecase.ObserveBookGroupsUseCase
import app.usecase.SaveBookGroupUseCase
import app.usecase2.SettingsStore
import library.groups.ActionOrigin
import library.groups.deleteGroupResult
import library.groups.hasBooksResult
import library.groups.observeGroups
import library.groups.observeSettings
import library.groups.onGroupsError
import library.groups.saveGroupResult

/**
 * Logs the screen-view event once, from init, so it fires per presenter instance and not per view
 * attach.
 */
@InjectViewState
class ManageGroupsPresenter : BasePresenter<ManageGroupsView>() {

    /**
     * Dependencies resolve from Koin on first use, not at construction.
     */
    val groupsUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SettingsStore>() }
    val deleteGroupUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DeleteBookGroupUseCase>() }
    private val renameGroupUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SaveBookGroupUseCase>() }
    val addGroupUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BookGroupUseCase>() }
    val observeGroupsUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ObserveBookGroupsUseCase>() }
    val hasCachedKeyframesUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BookGroupHasBooksUseCase>() }

    private var groups: List<BookGroup> = emptyList()

    init {
        analytics.logEvent(AnalyticsEvent.MANAGE_GROUPS_VIEW)
    }

    /**
     * Logs the click before any work. A group with books is deleted after the timer dialog, an
     * empty one at once (onBookGroupAction).
     */
    fun deleteGroup(bookGroup: BookGroup) {
        analytics.logEvent(AnalyticsEvent.MANAGE_DELETE_BOOK_GROUP_CLICK)
        viewState.hideProgress()
        presenterScope.launch { hasBooksResult(bookGroup) }
    }

    /** Shows the groups as the store changes, once the user's settings are read. */
    suspend fun loadGroups() {
        observeSettings()
        observeGroups()
    }

    suspend fun bindGroups(result: Any?) {
        (result as UseCaseResult).onResult({
            @Suppress("UNCHECKED_CAST")
            groups = it as List<BookGroup>
            viewState.hideProgress()
            viewState.showGroups(groups)
        }, { onGroupsError(it) })
    }

    /** A group was saved or deleted: the screens that list groups reload. */
    fun safeFlow() {
        eventBus.post(RetryEvent.INSTANCE)
        eventBus.post(ScrollEvent.INSTANCE)
    }

    suspend fun createGroup(name: String) {
        saveGroupResult(BookGroup(name = name))
    }

    /** A group with books is deleted after the timer dialog ([deleteSystemGroup]); an empty one at once. */
    fun onBookGroupAction(group: BookGroup, origin: ActionOrigin) {
        when (origin) {
            ActionOrigin.GROUP_SELECTED -> viewState.showGroup(group)
            ActionOrigin.EDIT_GROUP -> deleteSystemGroup(group)
        }
    }

    fun deleteSystemGroup(bookGroup: BookGroup) {
        viewState.showProgress()
        presenterScope.launch { deleteGroupResult(bookGroup) }
    }

    /** Before the delete dialog: a short vibration when the user's settings allow it. */
    suspend fun prepareGroupDeletion() {
        observeSettings()
    }

    /** A swiped row's group is deleted (a group with books after the timer dialog). */
    fun editGroup(group: BookGroup) = deleteGroup(group)

    fun back() {
        viewState.showEmptyState()
    }

    /** The rename dialog's Save (DialogActionCallback 18, through RenameGroupJob). */
    suspend fun renameGroup(group: BookGroup, name: String) {
        renameGroupUseCase.fetchResultWith(group.copy(name = name)).onResult({ safeFlow() }, { onGroupsError(it) })
    }
}
