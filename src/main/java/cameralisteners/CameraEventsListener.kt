package cameralisteners

/** The camera screen's listener on its CameraView: the fragment's holder, which CameraView's listeners list holds. */
typealias CameraEventsListener = app.camera.CameraFragmentHolder
