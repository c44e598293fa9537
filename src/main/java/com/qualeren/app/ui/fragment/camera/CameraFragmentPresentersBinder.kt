/*
 * Tells Moxy how to create and attach CameraFragment's presenter. It has one field entry named
 * after the presenter property: providePresenter makes a new CameraPresenter, and bind casts the
 * presenter and stores it in that property.
 */
package com.qualeren.app.ui.fragment.camera

import com.qualeren.app.presentation.camera.CameraPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CameraFragment$$PresentersBinder` : PresenterBinder<CameraFragment>() {
    public override fun getPresenterFields(): List<PresenterField<in CameraFragment>> { 
		val presenters = ArrayList<PresenterField<in CameraFragment>>(1)
		presenters.add(object : PresenterField<CameraFragment>("presenter", null, CameraPresenter::class.java) {
            override fun bind(container: CameraFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as CameraPresenter
            }

            override fun providePresenter(delegated: CameraFragment): MvpPresenter<*> = CameraPresenter()
        })
		return presenters
	}

}
