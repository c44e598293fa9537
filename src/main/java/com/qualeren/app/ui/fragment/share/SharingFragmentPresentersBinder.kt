package com.qualeren.app.ui.fragment.share

import com.qualeren.app.presentation.share.SharingPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `SharingFragment$$PresentersBinder`: PresenterBinder<SharingFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SharingFragment>> {
        // Capacity 1: the fragment has a single injected presenter.
        val presenterFields = ArrayList<PresenterField<in SharingFragment>>(1)
        var presenterField: PresenterField<in SharingFragment>
        // The field name "presenter" must match the @InjectPresenter property in SharingFragment,
        // or injection fails.
        presenterField = object : PresenterField<SharingFragment>("presenter", null, SharingPresenter::class.java) {
            override fun bind(container: SharingFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as SharingPresenter
            }

            override fun providePresenter(delegated: SharingFragment): MvpPresenter<*> = SharingPresenter()
        }
        presenterFields.add(presenterField)
        return presenterFields
    }
}
