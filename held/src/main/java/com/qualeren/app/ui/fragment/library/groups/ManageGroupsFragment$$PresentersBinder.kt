package com.qualeren.app.ui.fragment.library.groups

import app.steps.FragmentPresenterBinder
import com.qualeren.app.presentation.library.group.ManageGroupsPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// DO NOT EDIT! Generated file.
class `ManageGroupsFragment$$PresentersBinder` : PresenterBinder<ManageGroupsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ManageGroupsFragment>> {
        val list = ArrayList<PresenterField<in ManageGroupsFragment>>(1)
        list.add(
            FragmentPresenterBinder(
                ManageGroupsPresenter::class.java, "presenter",
                null, 16
            )
        )
        return list
    }

}
