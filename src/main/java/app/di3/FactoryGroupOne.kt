/*
 * Maps an index, fixed at construction, to one of thirty object constructors, so one class can
 * stand in for thirty separate factory lambdas. Its shape is a Function2 that takes a Koin Scope
 * and a ParametersHolder and returns Any, which matches the lambda form Koin uses for definitions.
 * On each invoke the when picks a branch by index. That branch pulls every constructor argument
 * from the scope with scope.get and returns the new object typed as Any, so a caller must cast it
 * to the type that index produces.
 */
package app.di3


/** Builds the single-instance definition selected by [index], resolving its dependencies from the scope. */
class FactoryGroupOne (private val index: Int) : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    /**
     * Builds a fresh object on every call, and nothing is cached here. Each dependency is looked
     * up by its KClass, so the scope must hold a definition for it. If one is missing, Koin's get
     * throws, and the error appears only when the index that needs it is invoked, not when this
     * class is constructed.
     */
    public override fun invoke(scope: org.koin.core.scope.Scope, arguments: org.koin.core.parameter.ParametersHolder): Any {
        // Indexes 0 to 28 each select a named branch, and any other value falls through to else.
        // For example, FactoryGroupOne(28) yields GetAuthStateUseCase, while FactoryGroupOne(29)
        // and FactoryGroupOne(-1) both yield RequestCodeUseCase.
        return when (index) {
            0 -> app.usecase.ObserveBookGroupsUseCase(scope.get<gateway.BookGroupGateway>(gateway.BookGroupGateway::class))
            1 -> app.feature.DeletePersonalityFeatureType(scope.get<app.sync.PersonalityFeatureTypeSync>(app.sync.PersonalityFeatureTypeSync::class))
            2 -> app.feature.ObserveAppearanceTypes(scope.get<app.sync.AppearanceFeatureTypeSync>(app.sync.AppearanceFeatureTypeSync::class))
            3 -> app.feature.PersonalityTypeFlowUseCase(scope.get<app.sync.PersonalityFeatureTypeSync>(app.sync.PersonalityFeatureTypeSync::class))
            4 -> app.usecase2.SaveAdTimestamp(scope.get<gateway.UserGateway>(gateway.UserGateway::class))
            5 -> app.feature.AppearanceTypeByNameUseCase(scope.get<app.sync.AppearanceFeatureTypeSync>(app.sync.AppearanceFeatureTypeSync::class))
            6 -> app.feature.FindPersonalityType(scope.get<app.sync.PersonalityFeatureTypeSync>(app.sync.PersonalityFeatureTypeSync::class))
            7 -> app.feature.GetAppearanceType(scope.get<app.sync.AppearanceFeatureTypeSync>(app.sync.AppearanceFeatureTypeSync::class))
            8 -> app.feature.ObservePersonalityType(scope.get<app.sync.PersonalityFeatureTypeSync>(app.sync.PersonalityFeatureTypeSync::class))
            // Indexes 9, 10, 11, 13, 14, 16 and 17 all resolve NoteSync from the same scope.
            // Whether they share one NoteSync object depends on how that type is defined in the
            // scope, not on this code.
            9 -> note.usecase.SearchNotesUseCase(scope.get<app.sync.NoteSync>(app.sync.NoteSync::class))
            10 -> note.usecase.LoadNoteUseCase(scope.get<app.sync.NoteSync>(app.sync.NoteSync::class))
            11 -> note.usecase.SaveNoteUseCase(scope.get<app.sync.NoteSync>(app.sync.NoteSync::class))
            // This is the only branch in this class with two dependencies. Kotlin evaluates
            // arguments left to right, so BookGateway is resolved before CharacterSyncManager. If
            // the first lookup throws, the second is never attempted.
            12 -> app.usecase.BookGroupChangeUseCase(scope.get<gateway.BookGateway>(gateway.BookGateway::class), scope.get<app.sync.CharacterSyncManager>(app.sync.CharacterSyncManager::class))
            13 -> note.usecase.SaveNotesUseCase(scope.get<app.sync.NoteSync>(app.sync.NoteSync::class))
            14 -> note.usecase.DeleteNoteUseCase(scope.get<app.sync.NoteSync>(app.sync.NoteSync::class))
            15 -> app.usecase.BookUseCase(scope.get<gateway.BookGateway>(gateway.BookGateway::class))
            16 -> note.usecase.UpdateNotesUseCase(scope.get<app.sync.NoteSync>(app.sync.NoteSync::class))
            17 -> note.usecase.NoteIdUseCase(scope.get<app.sync.NoteSync>(app.sync.NoteSync::class))
            // Index 27, index 28 and the else branch all depend only on AuthManager.
            18 -> app.search2.SearchQueryFirst(scope.get<app.sync.StoryQueryRepository>(app.sync.StoryQueryRepository::class))
            19 -> app.search2.SearchQueryFifth(scope.get<app.sync.StoryQueryRepository>(app.sync.StoryQueryRepository::class))
            20 -> app.search2.SearchQuerySecond(scope.get<app.sync.StoryQueryRepository>(app.sync.StoryQueryRepository::class))
            21 -> app.search2.SearchQueryFourth(scope.get<app.sync.StoryQueryRepository>(app.sync.StoryQueryRepository::class))
            22 -> app.search2.SearchQueryThird(scope.get<app.sync.StoryQueryRepository>(app.sync.StoryQueryRepository::class))
            23 -> app.usecase2.PlaybackDataSource(scope.get<gateway.UserGateway>(gateway.UserGateway::class))
            24 -> app.usecase.SaveBookGroupUseCase(scope.get<gateway.BookGroupGateway>(gateway.BookGroupGateway::class))
            25 -> app.usecase2.MarkSurveyCompleted(scope.get<gateway.UserGateway>(gateway.UserGateway::class))
            26 -> app.usecase2.IsAdExpired(scope.get<gateway.UserGateway>(gateway.UserGateway::class))
            27 -> auth.FirebaseAuthUseCase(scope.get<app.sync.AuthManager>(app.sync.AuthManager::class))
            28 -> auth.GetAuthStateUseCase(scope.get<app.sync.AuthManager>(app.sync.AuthManager::class))
            else -> auth.RequestCodeUseCase(scope.get<app.sync.AuthManager>(app.sync.AuthManager::class))
        }
    }
}
