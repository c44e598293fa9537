package com.qualeren.app.ui.fragment.book.characters.edit.image

import com.qualeren.app.presentation.book.characters.edit.image.CropImagePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CropImageFragment$$PresentersBinder` : PresenterBinder<CropImageFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CropImageFragment>> {
        val presenterField = mutableListOf<PresenterField<in CropImageFragment>>()
        // The name "presenter" must match the @InjectPresenter property in CropImageFragment for
        // the presenter to be bound to it.
        presenterField += object : PresenterField<CropImageFragment>("presenter", null, CropImagePresenter::class.java) {
            override fun bind(container: CropImageFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as CropImagePresenter
            }

            override fun providePresenter(delegated: CropImageFragment): MvpPresenter<*> = CropImagePresenter()
        }
        return presenterField
    }
}
