package app.di3

import functions.BinaryFunction

/** Builds the single-instance definition selected by [index], resolving its dependencies from the scope. */
class FactoryGroupOne (private val index: Int) : BinaryFunction<di.Scope2, injection.DefinitionArguments, Any> {
    /**
     * Each call constructs a new object; nothing here caches or reuses a previous result.
     */
    public override fun invoke(scope: di.Scope2, arguments: injection.DefinitionArguments): Any {
        // Indices 0 to 28 each select one branch below. Any other value, including a negative one,
        // falls through to else and builds RequestCodeUseCase instead of failing. Branch numbers
        // are positional, so renumbering or inserting a branch changes what every index already in
        // use returns.
        return when (index) {
            // Every lookup passes null for the qualifier and for the parameters, so it resolves
            // the unqualified binding registered for that class.
            0 -> app.usecase.ObserveBookGroupsUseCase(scope.get<gateway.BookGroupGateway>(null, gateway.BookGroupGateway::class, null))
            1 -> app.feature.DeletePersonalityFeatureType(scope.get<app.sync.PersonalityFeatureTypeSync>(null, app.sync.PersonalityFeatureTypeSync::class, null))
            2 -> app.feature.ObserveAppearanceTypes(scope.get<app.sync.AppearanceFeatureTypeSync>(null, app.sync.AppearanceFeatureTypeSync::class, null))
            3 -> app.feature.PersonalityTypeFlowUseCase(scope.get<app.sync.PersonalityFeatureTypeSync>(null, app.sync.PersonalityFeatureTypeSync::class, null))
            4 -> app.usecase2.SaveAdTimestamp(scope.get<gateway.UserGateway>(null, gateway.UserGateway::class, null))
            5 -> app.feature.AppearanceTypeByNameUseCase(scope.get<app.sync.AppearanceFeatureTypeSync>(null, app.sync.AppearanceFeatureTypeSync::class, null))
            6 -> app.feature.FindPersonalityType(scope.get<app.sync.PersonalityFeatureTypeSync>(null, app.sync.PersonalityFeatureTypeSync::class, null))
            7 -> app.feature.GetAppearanceType(scope.get<app.sync.AppearanceFeatureTypeSync>(null, app.sync.AppearanceFeatureTypeSync::class, null))
            8 -> app.feature.ObservePersonalityType(scope.get<app.sync.PersonalityFeatureTypeSync>(null, app.sync.PersonalityFeatureTypeSync::class, null))
            9 -> note.usecase.SearchNotesUseCase(scope.get<app.sync.NoteSync>(null, app.sync.NoteSync::class, null))
            10 -> note.usecase.LoadNoteUseCase(scope.get<app.sync.NoteSync>(null, app.sync.NoteSync::class, null))
            11 -> note.usecase.SaveNoteUseCase(scope.get<app.sync.NoteSync>(null, app.sync.NoteSync::class, null))
            // Both lookups run left to right before the constructor is called. If either one
            // throws, no BookGroupChangeUseCase is created.
            12 -> app.usecase.BookGroupChangeUseCase(scope.get<gateway.BookGateway>(null, gateway.BookGateway::class, null), scope.get<app.sync.CharacterSyncManager>(null, app.sync.CharacterSyncManager::class, null))
            13 -> note.usecase.SaveNotesUseCase(scope.get<app.sync.NoteSync>(null, app.sync.NoteSync::class, null))
            14 -> note.usecase.DeleteNoteUseCase(scope.get<app.sync.NoteSync>(null, app.sync.NoteSync::class, null))
            15 -> app.usecase.BookUseCase(scope.get<gateway.BookGateway>(null, gateway.BookGateway::class, null))
            16 -> note.usecase.UpdateNotesUseCase(scope.get<app.sync.NoteSync>(null, app.sync.NoteSync::class, null))
            17 -> note.usecase.NoteIdUseCase(scope.get<app.sync.NoteSync>(null, app.sync.NoteSync::class, null))
            // The five search-query branches all take the same StoryQueryRepository binding. Their
            // index order does not follow the First to Fifth naming, so the numbers cannot be
            // inferred from the names.
            18 -> app.search2.SearchQueryFirst(scope.get<app.sync.StoryQueryRepository>(null, app.sync.StoryQueryRepository::class, null))
            19 -> app.search2.SearchQueryFifth(scope.get<app.sync.StoryQueryRepository>(null, app.sync.StoryQueryRepository::class, null))
            20 -> app.search2.SearchQuerySecond(scope.get<app.sync.StoryQueryRepository>(null, app.sync.StoryQueryRepository::class, null))
            21 -> app.search2.SearchQueryFourth(scope.get<app.sync.StoryQueryRepository>(null, app.sync.StoryQueryRepository::class, null))
            22 -> app.search2.SearchQueryThird(scope.get<app.sync.StoryQueryRepository>(null, app.sync.StoryQueryRepository::class, null))
            23 -> app.usecase2.PlaybackDataSource(scope.get<gateway.UserGateway>(null, gateway.UserGateway::class, null))
            24 -> app.usecase.SaveBookGroupUseCase(scope.get<gateway.BookGroupGateway>(null, gateway.BookGroupGateway::class, null))
            25 -> app.usecase2.MarkSurveyCompleted(scope.get<gateway.UserGateway>(null, gateway.UserGateway::class, null))
            26 -> app.usecase2.IsAdExpired(scope.get<gateway.UserGateway>(null, gateway.UserGateway::class, null))
            27 -> auth.FirebaseAuthUseCase(scope.get<app.sync.AuthManager>(null, app.sync.AuthManager::class, null))
            28 -> auth.GetAuthStateUseCase(scope.get<app.sync.AuthManager>(null, app.sync.AuthManager::class, null))
            else -> auth.RequestCodeUseCase(scope.get<app.sync.AuthManager>(null, app.sync.AuthManager::class, null))
        }
    }
}
