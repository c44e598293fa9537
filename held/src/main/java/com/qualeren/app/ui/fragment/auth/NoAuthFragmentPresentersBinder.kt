package com.qualeren.app.ui.fragment.auth

import mb.ExportBookPresenterField
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `NoAuthFragment$$PresentersBinder` : PresenterBinder<NoAuthFragment>() {

    override fun getPresenterFields() =
        ArrayList<PresenterField<in NoAuthFragment>>(1).apply {
            add(ExportBookPresenterField())
        }
}
