package inflater

import android.view.LayoutInflater
import android.view.ViewGroup

/** A screen's view binding factory (BaseFragment.bindingInflater). */
typealias BindingInflater<B> = (LayoutInflater, ViewGroup?, Boolean) -> B
