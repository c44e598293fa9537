/*
 * An empty presenter for CommandView: everything it does comes from BasePresenter.
 */
package com.qualeren.app.presentation.develop

import com.qualeren.app.global.presentation.BasePresenter
import moxy.InjectViewState
import presentation.view.CommandView

@InjectViewState
class DevelopPresenter : BasePresenter<CommandView>()
