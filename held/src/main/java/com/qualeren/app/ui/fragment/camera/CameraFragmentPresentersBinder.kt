package com.qualeren.app.ui.fragment.camera

import moxy.PresenterBinder
import moxy.presenter.PresenterField
import presenterfields.IndexedPresenterField

class `CameraFragment$$PresentersBinder` : PresenterBinder<CameraFragment>() {
    public override fun getPresenterFields(): List<PresenterField<in CameraFragment>> { 
		// Lists one presenter field, matching the single @InjectPresenter field in CameraFragment.
		val presenters = ArrayList<PresenterField<in CameraFragment>>(1)
		presenters.add(IndexedPresenterField(0))
		return presenters
	}

}
