/*
 * Loads settings once, when the first view attaches, and passes them to the view, with a loading
 * indicator shown until the load ends either way. A successful result is kept in settingsState
 * before it is shown. A failure goes to the interactor's error handling, together with a callback
 * that shows a message through messageService.
 */
package com.qualeren.app.presentation.library

import com.qualeren.app.global.presentation.BasePresenter
import core.common.app.system.message.MessageService
import core.common.app.interactor.settings.SettingsInteractor
import core.common.app.view.settings.SettingsView
import core.common.data.repository.settings.BookStore
import core.common.data.repository.settings.ResourceSource
import core.common.data.repository.settings.SettingsCache
import core.common.data.repository.settings.SettingsStore
import core.common.data.model.SettingsState
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.inject

@InjectViewState
class SettingsPresenter : BasePresenter<SettingsView>() {

    /**
     * These dependencies are resolved lazily through Koin, on first access.
     */
    private val settingsInteractor: SettingsInteractor by inject()
    private val messageService: MessageService by inject()
    private val resourceSource: ResourceSource by inject()
    private val settingsCache: SettingsCache by inject()
    private val settingsStore: SettingsStore by inject()
    private val bookStore: BookStore by inject()

    var isLoading = false
    /**
     * Stays null until the first successful load, and is set before the view is told to show the
     * result.
     */
    var settingsState: SettingsState? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Shown before the coroutine starts. Both result branches hide it again, so it does not
        // stay up after a failure.
        viewState.showLoading()
        // presenterScope ties the load to the presenter's lifetime.
        presenterScope.launch {
            settingsStore.load().handle(
                onData = {
                    viewState.hideLoading()
                    settingsState = it
                    viewState.showSettings(it)
                },
                onError = {
                    viewState.hideLoading()
                    settingsInteractor.handleError(it) { messageService.show(it) }
                }
            )
        }
    }
}
