package com.qualeren.app.ui.fragment.auth

import app.steps.FragmentPresenterBinder
import com.qualeren.app.presentation.auth.email.AuthByEmailPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binder name follows Moxy's Target$$PresentersBinder pattern for AuthByEmailFragment.
 */
class `AuthByEmailFragment$$PresentersBinder` :
    PresenterBinder<AuthByEmailFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AuthByEmailFragment>> {
        // "presenter" must match the @InjectPresenter field name in AuthByEmailFragment.
        return mutableListOf(
            FragmentPresenterBinder(
                AuthByEmailPresenter::class.java,
                "presenter",
                null,
                10
            ) as PresenterField<in AuthByEmailFragment>
        )
    }
}
