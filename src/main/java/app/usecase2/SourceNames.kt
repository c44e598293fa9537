package app.usecase2

// AppModule registers under these names the classes SecondDefinitionFactory builds (the same number there).
typealias ConfirmationCodeSource = GetLibraryAppearance
typealias AdTimestampSource = ObserveLanguage
typealias SurveyStateSource = ObserveGalleryPopupShown
typealias ThemeSource = ObserveUserTag
