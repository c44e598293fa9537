package app.di3

import functions.BinaryFunction

/** Builds the single-instance definition selected by [index], resolving its dependencies from the scope. */
class FactoryGroupTwo (private val index: Int) : BinaryFunction<di.Scope2, injection.DefinitionArguments, Any> {
    /**
     * Each call constructs a new object; nothing here caches or reuses a previous result.
     */
    public override fun invoke(scope: di.Scope2, arguments: injection.DefinitionArguments): Any {
        // Indices 0 to 28 each select one branch below. Any other value, including a negative one,
        // falls through to else and builds SaveTokensUseCase rather than raising an error. Branch
        // numbers are positional, so reordering them changes which object an existing index
        // yields.
        return when (index) {
            0 -> auth.ConfirmEmailUseCase(scope.get<app.sync.AuthManager>(null, app.sync.AuthManager::class, null))
            1 -> auth.ClearSessionUseCase(scope.get<app.sync.AuthManager>(null, app.sync.AuthManager::class, null))
            // BookDataRemover needs eleven separate bindings in the scope. Kotlin evaluates the
            // lookups left to right before the constructor runs, so if any lookup throws, the
            // earlier results are discarded and no remover is built. Arguments are matched by
            // position and must follow the constructor's parameter order.
            2 -> app.book.BookDataRemover(scope.get<gateway.BookGateway>(null, gateway.BookGateway::class, null), scope.get<app.sync.CharacterSyncManager>(null, app.sync.CharacterSyncManager::class, null), scope.get<app.sync.AppearanceFeatureSync>(null, app.sync.AppearanceFeatureSync::class, null), scope.get<app.sync.PersonalityFeatureSync>(null, app.sync.PersonalityFeatureSync::class, null), scope.get<app.sync.RelationFeatureSync>(null, app.sync.RelationFeatureSync::class, null), scope.get<app.sync.NoteSync>(null, app.sync.NoteSync::class, null), scope.get<app.sync.SceneSyncManager>(null, app.sync.SceneSyncManager::class, null), scope.get<gateway.SettingsStore>(null, gateway.SettingsStore::class, null), scope.get<gateway.SessionStore>(null, gateway.SessionStore::class, null), scope.get<app.sync.WorldFeatureSectionSync>(null, app.sync.WorldFeatureSectionSync::class, null), scope.get<app.sync.WorldFeatureSectionElementSyncer>(null, app.sync.WorldFeatureSectionElementSyncer::class, null))
            3 -> app.feature.HasBookGroup(scope.get<gateway.BookGateway>(null, gateway.BookGateway::class, null))
            // This is the only branch that reads nothing from the scope. The dispatcher comes
            // straight from DispatcherProvider, so a dispatcher bound in the scope has no effect
            // on this object. The 3 is passed through unchanged.
            4 -> app.feature.GroupSharedFilter(concurrency.DispatcherProvider.dispatcher, 3)
            5 -> app.relation.feature.RelationFeatureSaver(scope.get<app.sync.RelationFeatureTypeSync>(null, app.sync.RelationFeatureTypeSync::class, null))
            6 -> app.usecase.GetGroupByNameUseCase(scope.get<gateway.BookGroupGateway>(null, gateway.BookGroupGateway::class, null))
            // HistoryDataSource takes two different gateways. Both must be bound for this index to
            // build.
            7 -> app.usecase2.HistoryDataSource(scope.get<gateway.BookGroupGateway>(null, gateway.BookGroupGateway::class, null), scope.get<gateway.UserGateway>(null, gateway.UserGateway::class, null))
            8 -> app.relation.feature.RelationFeatureDeleter(scope.get<app.sync.RelationFeatureTypeSync>(null, app.sync.RelationFeatureTypeSync::class, null))
            9 -> app.relation.feature.RelationFeatureLoader(scope.get<app.sync.RelationFeatureTypeSync>(null, app.sync.RelationFeatureTypeSync::class, null))
            10 -> app.relation.feature.RelationFeatureObserver(scope.get<app.sync.RelationFeatureTypeSync>(null, app.sync.RelationFeatureTypeSync::class, null))
            11 -> app.relation.feature.CharacterUsageCounter(scope.get<app.sync.RelationFeatureTypeSync>(null, app.sync.RelationFeatureTypeSync::class, null))
            12 -> app.relation.feature.RelationFeatureUpdater(scope.get<app.sync.RelationFeatureTypeSync>(null, app.sync.RelationFeatureTypeSync::class, null))
            13 -> app.relation.usecase.RelationSaveAction(scope.get<app.sync.RelationFeatureSync>(null, app.sync.RelationFeatureSync::class, null))
            14 -> app.relation.usecase.RelationDeleteAction(scope.get<app.sync.RelationFeatureSync>(null, app.sync.RelationFeatureSync::class, null))
            15 -> app.relation.usecase.RelationClearAction(scope.get<app.sync.RelationFeatureSync>(null, app.sync.RelationFeatureSync::class, null))
            16 -> app.relation.usecase.RelationSetOneSidedAction(scope.get<app.sync.RelationFeatureSync>(null, app.sync.RelationFeatureSync::class, null))
            17 -> app.relation.usecase.CharacterRelationsAction(scope.get<app.sync.RelationFeatureSync>(null, app.sync.RelationFeatureSync::class, null))
            18 -> app.relation.feature.RelationFeatureByIdLoader(scope.get<app.sync.RelationFeatureTypeSync>(null, app.sync.RelationFeatureTypeSync::class, null))
            19 -> app.usecase.GetGroupUseCase(scope.get<gateway.BookGroupGateway>(null, gateway.BookGroupGateway::class, null))
            20 -> app.onboarding.GetOnboardingSkippedUseCase(scope.get<gateway.UserGateway>(null, gateway.UserGateway::class, null))
            21 -> app.onboarding.SetOnboardingSkippedUseCase(scope.get<gateway.UserGateway>(null, gateway.UserGateway::class, null))
            22 -> app.onboarding.GetNewBookOpenedUseCase(scope.get<gateway.UserGateway>(null, gateway.UserGateway::class, null))
            23 -> app.onboarding.SetNewBookOpenedUseCase(scope.get<gateway.UserGateway>(null, gateway.UserGateway::class, null))
            24 -> app.relation.usecase.RelationExistsAction(scope.get<app.sync.RelationFeatureSync>(null, app.sync.RelationFeatureSync::class, null))
            25 -> app.relation.usecase.RelationUnlinkMirrorAction(scope.get<app.sync.RelationFeatureSync>(null, app.sync.RelationFeatureSync::class, null))
            26 -> app.relation.usecase.RelationEnsureTwoSidedAction(scope.get<app.sync.RelationFeatureSync>(null, app.sync.RelationFeatureSync::class, null))
            // The four lookups follow the same left-to-right rule: a failure in any of them stops
            // construction before ImportBookCharacter exists.
            27 -> app.feature.ImportBookCharacter(scope.get<app.sync.CharacterSyncManager>(null, app.sync.CharacterSyncManager::class, null), scope.get<app.sync.AppearanceFeatureSync>(null, app.sync.AppearanceFeatureSync::class, null), scope.get<app.sync.PersonalityFeatureSync>(null, app.sync.PersonalityFeatureSync::class, null), scope.get<gateway.BookGateway>(null, gateway.BookGateway::class, null))
            28 -> app.feature.FindCharacterByUuid(scope.get<app.sync.CharacterSyncManager>(null, app.sync.CharacterSyncManager::class, null))
            else -> auth.SaveTokensUseCase(scope.get<app.sync.AuthManager>(null, app.sync.AuthManager::class, null))
        }
    }
}
