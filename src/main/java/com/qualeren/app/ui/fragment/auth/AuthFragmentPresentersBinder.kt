/*
 * Tells Moxy that AuthFragment has one presenter field, named "presenter" with a null tag.
 * providePresenter creates a new AuthPresenter when Moxy needs one. bind casts the presenter and
 * assigns it into the fragment's lateinit field.
 */
package com.qualeren.app.ui.fragment.auth

import com.qualeren.app.presentation.auth.AuthPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `AuthFragment$$PresentersBinder` : PresenterBinder<AuthFragment>() {

    override fun getPresenterFields(): List<PresenterField<in AuthFragment>> {
        val list = ArrayList<PresenterField<in AuthFragment>>(1)
        list.add(
            object : PresenterField<AuthFragment>("presenter", null, AuthPresenter::class.java) {
                override fun bind(container: AuthFragment, presenter: MvpPresenter<*>) {
                    // The cast holds because this field is declared with AuthPresenter::class.java
                    // as its type.
                    container.presenter = presenter as AuthPresenter
                }

                override fun providePresenter(delegated: AuthFragment): MvpPresenter<*> = AuthPresenter()
            }
        )
        return list
    }

}
