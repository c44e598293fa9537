/*
 * Tells Moxy that CodeEnterFragment has one presenter field, named "presenter" with a null tag.
 * providePresenter builds a fresh CodeEnterPresenter when Moxy needs one. bind casts the presenter
 * and stores it in the fragment's lateinit field, so the field can be used from onCreate on.
 */
package com.qualeren.app.ui.fragment.auth

import com.qualeren.app.presentation.auth.email.CodeEnterPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `CodeEnterFragment$$PresentersBinder` : PresenterBinder<CodeEnterFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CodeEnterFragment>> {
        val list = ArrayList<PresenterField<in CodeEnterFragment>>(1)
        list.add(
            object : PresenterField<CodeEnterFragment>("presenter", null, CodeEnterPresenter::class.java) {
                override fun bind(container: CodeEnterFragment, presenter: MvpPresenter<*>) {
                    // The cast holds because the field is declared with
                    // CodeEnterPresenter::class.java as its presenter type.
                    container.presenter = presenter as CodeEnterPresenter
                }

                override fun providePresenter(delegated: CodeEnterFragment): MvpPresenter<*> = CodeEnterPresenter()
            }
        )
        return list
    }

}
