package common

/** What the property dialog hands the entered text to. */
typealias PropertyCallback = (Any?) -> Any?
