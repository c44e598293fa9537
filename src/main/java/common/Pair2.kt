package common

/** CameraFragmentCreator's name for Kotlin's pair (a screen argument). */
typealias Pair2<A, B> = Pair<A, B>
