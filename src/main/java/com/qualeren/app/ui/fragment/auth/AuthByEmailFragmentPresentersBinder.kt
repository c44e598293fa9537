/*
 * Lets Moxy fill AuthByEmailFragment.presenter: providePresenter makes a new AuthByEmailPresenter
 * with no arguments, and bind casts and assigns it. The field must be bound before onCreate reads
 * presenter.isCodeSent, and bind throws ClassCastException if it is handed another presenter type.
 */
package com.qualeren.app.ui.fragment.auth

import com.qualeren.app.presentation.auth.email.AuthByEmailPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AuthByEmailFragment$$PresentersBinder` :
    PresenterBinder<AuthByEmailFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AuthByEmailFragment>> {
        return mutableListOf(
            object : PresenterField<AuthByEmailFragment>("presenter", null, AuthByEmailPresenter::class.java) {
                override fun bind(container: AuthByEmailFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as AuthByEmailPresenter
                }

                override fun providePresenter(delegated: AuthByEmailFragment): MvpPresenter<*> = AuthByEmailPresenter()
            } as PresenterField<in AuthByEmailFragment>
        )
    }
}
