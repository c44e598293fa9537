/*
 * Tells Moxy how to fill WorldFeatureFragment's presenter field. It lists a single field named
 * "presenter" with no tag: providePresenter creates a new WorldFeaturePresenter, and bind casts
 * the presenter Moxy passes in and assigns it to the fragment.
 */
package com.qualeren.app.ui.fragment.book.world

import com.qualeren.app.presentation.book.world.WorldFeaturePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `WorldFeatureFragment$$PresentersBinder` :
    PresenterBinder<WorldFeatureFragment>() {

    override fun getPresenterFields(): List<PresenterField<in WorldFeatureFragment>> {
        return ArrayList<PresenterField<in WorldFeatureFragment>>(1).apply {
            add(
                object : PresenterField<WorldFeatureFragment>("presenter", null, WorldFeaturePresenter::class.java) {
                    override fun bind(container: WorldFeatureFragment, presenter: MvpPresenter<*>) {
                        container.presenter = presenter as WorldFeaturePresenter
                    }

                    override fun providePresenter(delegated: WorldFeatureFragment): MvpPresenter<*> = WorldFeaturePresenter()
                }
            )
        }
    }
}
