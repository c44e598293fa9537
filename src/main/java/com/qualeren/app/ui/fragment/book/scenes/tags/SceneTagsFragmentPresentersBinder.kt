package com.qualeren.app.ui.fragment.book.scenes.tags

import com.qualeren.app.presentation.book.scenes.tags.SceneTagsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SceneTagsFragment$$PresentersBinder` : PresenterBinder<SceneTagsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SceneTagsFragment>> {
        return mutableListOf<PresenterField<in SceneTagsFragment>>(
            object : PresenterField<SceneTagsFragment>("presenter", null, SceneTagsPresenter::class.java) {
                override fun bind(container: SceneTagsFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as SceneTagsPresenter
                }

                override fun providePresenter(delegated: SceneTagsFragment): MvpPresenter<*> = SceneTagsPresenter()
            }
        )
    }
}
