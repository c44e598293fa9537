package binders

/** The steps-info screen's name for the screens' shared presenter field (its kind 1 binds StepsInfoFragment). */
typealias PresenterFieldBinder = app.steps.FragmentPresenterBinder
