package com.qualeren.app.ui.fragment.library.groups

import com.qualeren.app.presentation.library.group.ManageGroupsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// DO NOT EDIT! Generated file.
class `ManageGroupsFragment$$PresentersBinder` : PresenterBinder<ManageGroupsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ManageGroupsFragment>> {
        val list = ArrayList<PresenterField<in ManageGroupsFragment>>(1)
        list.add(
            object : PresenterField<ManageGroupsFragment>("presenter", null, ManageGroupsPresenter::class.java) {
                override fun bind(container: ManageGroupsFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as ManageGroupsPresenter
                }

                override fun providePresenter(delegated: ManageGroupsFragment): MvpPresenter<*> = ManageGroupsPresenter()
            }
        )
        return list
    }

}
