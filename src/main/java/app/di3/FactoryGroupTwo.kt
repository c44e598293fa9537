/*
 * Selects one of thirty constructors by an index fixed at construction and, on each invoke,
 * returns a new instance typed as Any. It has the same Scope and ParametersHolder shape that Koin
 * uses for definition lambdas. Most branches resolve their constructor arguments from the scope
 * through scope.get by KClass. One branch instead passes a dispatcher read from DispatcherProvider
 * together with a literal value. A caller must cast the result to the type that matches its index,
 * since nothing in the signature ties the two together.
 */
package app.di3


/** Builds the single-instance definition selected by [index], resolving its dependencies from the scope. */
class FactoryGroupTwo (private val index: Int) : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    /**
     * Each call constructs a new object and keeps no state beyond index. If the scope has no
     * definition for a dependency, Koin's get throws at call time, before the selected constructor
     * runs.
     */
    public override fun invoke(scope: org.koin.core.scope.Scope, arguments: org.koin.core.parameter.ParametersHolder): Any {
        // Indexes 0 to 28 have named branches, and any other value, negative or 29 and above,
        // returns SaveTokensUseCase through else. For example, FactoryGroupTwo(5) resolves
        // RelationFeatureTypeSync and returns a RelationFeatureSaver, while FactoryGroupTwo(100)
        // returns a SaveTokensUseCase.
        return when (index) {
            0 -> auth.ConfirmEmailUseCase(scope.get<app.sync.AuthManager>(app.sync.AuthManager::class))
            1 -> auth.ClearSessionUseCase(scope.get<app.sync.AuthManager>(app.sync.AuthManager::class))
            // This is the widest branch, with eleven dependencies resolved one after another in
            // argument order, from BookGateway through WorldFeatureSectionElementSyncer. If any
            // one lookup throws, the remaining lookups are skipped and the BookDataRemover
            // constructor is never reached.
            2 -> app.book.BookDataRemover(scope.get<gateway.BookGateway>(gateway.BookGateway::class), scope.get<app.sync.CharacterSyncManager>(app.sync.CharacterSyncManager::class), scope.get<app.sync.AppearanceFeatureSync>(app.sync.AppearanceFeatureSync::class), scope.get<app.sync.PersonalityFeatureSync>(app.sync.PersonalityFeatureSync::class), scope.get<app.sync.RelationFeatureSync>(app.sync.RelationFeatureSync::class), scope.get<app.sync.NoteSync>(app.sync.NoteSync::class), scope.get<app.sync.SceneSyncManager>(app.sync.SceneSyncManager::class), scope.get<gateway.SettingsStore>(gateway.SettingsStore::class), scope.get<gateway.SessionStore>(gateway.SessionStore::class), scope.get<app.sync.WorldFeatureSectionSync>(app.sync.WorldFeatureSectionSync::class), scope.get<app.sync.WorldFeatureSectionElementSyncer>(app.sync.WorldFeatureSectionElementSyncer::class))
            3 -> app.feature.HasBookGroup(scope.get<gateway.BookGateway>(gateway.BookGateway::class))
            // This is the only branch in this class that reads nothing from the scope. The
            // dispatcher is read from DispatcherProvider at the moment of the call, and 3 is
            // passed as written. Changing either one means editing this line, not a scope
            // definition.
            4 -> app.feature.GroupSharedFilter(concurrency.DispatcherProvider.dispatcher, 3)
            5 -> app.relation.feature.RelationFeatureSaver(scope.get<app.sync.RelationFeatureTypeSync>(app.sync.RelationFeatureTypeSync::class))
            6 -> app.usecase.GetGroupByNameUseCase(scope.get<gateway.BookGroupGateway>(gateway.BookGroupGateway::class))
            // Two dependencies from different gateways, resolved with BookGroupGateway first and
            // UserGateway second.
            7 -> app.usecase2.HistoryDataSource(scope.get<gateway.BookGroupGateway>(gateway.BookGroupGateway::class), scope.get<gateway.UserGateway>(gateway.UserGateway::class))
            8 -> app.relation.feature.RelationFeatureDeleter(scope.get<app.sync.RelationFeatureTypeSync>(app.sync.RelationFeatureTypeSync::class))
            9 -> app.relation.feature.RelationFeatureLoader(scope.get<app.sync.RelationFeatureTypeSync>(app.sync.RelationFeatureTypeSync::class))
            10 -> app.relation.feature.RelationFeatureObserver(scope.get<app.sync.RelationFeatureTypeSync>(app.sync.RelationFeatureTypeSync::class))
            11 -> app.relation.feature.CharacterUsageCounter(scope.get<app.sync.RelationFeatureTypeSync>(app.sync.RelationFeatureTypeSync::class))
            12 -> app.relation.feature.RelationFeatureUpdater(scope.get<app.sync.RelationFeatureTypeSync>(app.sync.RelationFeatureTypeSync::class))
            // Indexes 13 to 17 and 24 to 26 take RelationFeatureSync, while 5, 8 to 12 and 18 take
            // RelationFeatureTypeSync. These are distinct types, so moving a constructor from one
            // group to the other changes which dependency it receives.
            13 -> app.relation.usecase.RelationSaveAction(scope.get<app.sync.RelationFeatureSync>(app.sync.RelationFeatureSync::class))
            14 -> app.relation.usecase.RelationDeleteAction(scope.get<app.sync.RelationFeatureSync>(app.sync.RelationFeatureSync::class))
            15 -> app.relation.usecase.RelationClearAction(scope.get<app.sync.RelationFeatureSync>(app.sync.RelationFeatureSync::class))
            16 -> app.relation.usecase.RelationSetOneSidedAction(scope.get<app.sync.RelationFeatureSync>(app.sync.RelationFeatureSync::class))
            17 -> app.relation.usecase.CharacterRelationsAction(scope.get<app.sync.RelationFeatureSync>(app.sync.RelationFeatureSync::class))
            18 -> app.relation.feature.RelationFeatureByIdLoader(scope.get<app.sync.RelationFeatureTypeSync>(app.sync.RelationFeatureTypeSync::class))
            19 -> app.usecase.GetGroupUseCase(scope.get<gateway.BookGroupGateway>(gateway.BookGroupGateway::class))
            20 -> app.onboarding.GetOnboardingSkippedUseCase(scope.get<gateway.UserGateway>(gateway.UserGateway::class))
            21 -> app.onboarding.SetOnboardingSkippedUseCase(scope.get<gateway.UserGateway>(gateway.UserGateway::class))
            22 -> app.onboarding.GetNewBookOpenedUseCase(scope.get<gateway.UserGateway>(gateway.UserGateway::class))
            23 -> app.onboarding.SetNewBookOpenedUseCase(scope.get<gateway.UserGateway>(gateway.UserGateway::class))
            24 -> app.relation.usecase.RelationExistsAction(scope.get<app.sync.RelationFeatureSync>(app.sync.RelationFeatureSync::class))
            25 -> app.relation.usecase.RelationUnlinkMirrorAction(scope.get<app.sync.RelationFeatureSync>(app.sync.RelationFeatureSync::class))
            26 -> app.relation.usecase.RelationEnsureTwoSidedAction(scope.get<app.sync.RelationFeatureSync>(app.sync.RelationFeatureSync::class))
            // Four dependencies are resolved in the order CharacterSyncManager,
            // AppearanceFeatureSync, PersonalityFeatureSync, BookGateway. Because the four types
            // differ, reordering ImportBookCharacter's constructor parameters makes this call fail
            // to compile until the arguments are reordered to match.
            27 -> app.feature.ImportBookCharacter(scope.get<app.sync.CharacterSyncManager>(app.sync.CharacterSyncManager::class), scope.get<app.sync.AppearanceFeatureSync>(app.sync.AppearanceFeatureSync::class), scope.get<app.sync.PersonalityFeatureSync>(app.sync.PersonalityFeatureSync::class), scope.get<gateway.BookGateway>(gateway.BookGateway::class))
            28 -> app.feature.FindCharacterByUuid(scope.get<app.sync.CharacterSyncManager>(app.sync.CharacterSyncManager::class))
            else -> auth.SaveTokensUseCase(scope.get<app.sync.AuthManager>(app.sync.AuthManager::class))
        }
    }
}
