package app.binding

/** The steps-info screen's binding under the name CallbackRunnable 2 casts to. */
typealias FragmentStepsInfoBinding = com.qualeren.app.databinding.FragmentStepsInfoBinding
