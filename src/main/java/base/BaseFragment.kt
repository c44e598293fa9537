package base

/** The camera screen's name for the app's fragment base. */
typealias BaseFragment<B> = app.ui.base.BaseFragment<B>
