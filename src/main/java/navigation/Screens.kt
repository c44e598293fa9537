package navigation

/** The router's screen builder under the name the click listeners use. */
typealias Screens = app.screens.ScreenFactory
