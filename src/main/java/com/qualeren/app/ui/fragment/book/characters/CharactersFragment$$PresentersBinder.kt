package com.qualeren.app.ui.fragment.book.characters

import com.qualeren.app.presentation.book.characters.CharactersPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** The presenter field Moxy fills for CharactersFragment (Moxy finds this class by its name). */
class `CharactersFragment$$PresentersBinder` : PresenterBinder<CharactersFragment>() {
    override fun getPresenterFields(): List<PresenterField<in CharactersFragment>> = listOf(
        // The name "presenter" must match the @InjectPresenter property in CharactersFragment.
        object : PresenterField<CharactersFragment>("presenter", null, CharactersPresenter::class.java) {
            override fun bind(container: CharactersFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as CharactersPresenter
            }

            override fun providePresenter(delegated: CharactersFragment): MvpPresenter<*> = CharactersPresenter()
        }
    )
}
