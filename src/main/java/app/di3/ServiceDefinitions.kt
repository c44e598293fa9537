/*
 * Builds application services for Koin from a numeric definition id. Each ServiceDefinitions
 * instance holds one id. When Koin invokes it with a Scope, the matching branch pulls every
 * constructor argument from that scope by class and constructs the object. Repositories,
 * AppPreferences, AuthApi, CommonApi and Context come straight from the scope. The branches for
 * ids 24 to 28 and else instead take sync types that ids 10, 12 and 14 construct, so resolving
 * them leads to a second lookup through the same scope. The ParametersHolder argument is accepted
 * but never read, so parameters supplied at the call site have no effect on what gets built.
 */
package app.di3

import android.content.Context
import org.koin.core.scope.Scope
import app.book.BookFolderUriUseCase
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.CommonApi
import app.core.di.AppDependencies
import app.feature.AppearanceTypeSaveUseCase
import app.feature.AppearanceTypeUpdateUseCase
import app.feature.DeleteAppearanceType
import app.feature.DeletePersonality
import app.feature.DeletePersonalityType
import app.feature.InsertPersonalityType
import gateway.BookGateway
import gateway.ExportTarget
import app.gateway.UserGateway
import org.koin.android.ext.koin.androidContext
import app.messages.SystemMessenger
import app.prefs.AppPreferences
import app.sync3.AppearanceFeatureRepository
import app.sync3.AppearanceFeatureTypeRepository
import app.sync3.BookRepository
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.GroupRepository
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.PreferenceReset
import app.sync3.RelationFeatureRepository
import app.sync3.RelationFeatureTypeRepository
import app.sync3.SceneDao
import app.sync3.SceneTagRepository
import app.sync.AccountRepository
import app.sync.AppearanceFeatureSync
import app.sync.AppearanceFeatureTypeSync
import app.sync.AuthManager
import app.sync.BookExportTarget
import app.sync.BookSyncManager
import app.sync.CharacterPictureSyncer
import app.sync.CharacterSyncManager
import app.sync.GroupSyncManager
import app.sync.WorldFeatureSync as LoginViewModelFactory
import app.sync.NoteSync
import app.sync.PersonalityFeatureSync
import app.sync.PersonalityFeatureTypeSync
import app.sync.RelationFeatureSync
import app.sync.RelationFeatureTypeSync
import app.sync.SceneSyncManager
import app.sync.StoryQueryRepository
import app.sync.SubscriptionManager
import app.sync.SyncManager
import app.sync.WorldFeatureSectionElementSyncer
import app.sync.WorldFeatureSectionSync
import app.sync.WorldSyncer
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionElementRepository
import app.world2.WorldRepository
import org.koin.core.parameter.ParametersHolder

// Singleton definition factory; definitionId selects which service is built from the scope.
class ServiceDefinitions(val definitionId: Int) : Function2<Scope, ParametersHolder, Any> {
   /**
    * Runs each time Koin needs an instance for this definition, and every dependency lookup goes
    * through the scope passed in, so a type with no definition reachable from that scope makes
    * scope.get throw and the build fails at that call.
    */
   override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
      // The when covers ids 0 to 28 explicitly and sends every other value to else, so an id of
      // 29, -1 or any other stray number builds DeletePersonalityType instead of failing; a new
      // service needs its own numbered branch placed before else.
      val result = when(definitionId) {
         // Takes only AppDependencies; ids 4, 9, 11, 16 and 21 also pass AppDependencies, in each
         // case as the final argument.
         0 -> SystemMessenger(scope.get<AppDependencies>(AppDependencies::class))
         // LoginViewModelFactory is the name under which this file imports a type from app.sync,
         // so this branch constructs that type; WorldFeatureRepository is passed before
         // WorldRepository.
         1 -> LoginViewModelFactory(scope.get<WorldFeatureRepository>(WorldFeatureRepository::class), scope.get<WorldRepository>(WorldRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class))
         // Same shape as id 1 but with WorldFeatureSectionRepository first; AppPreferences then
         // AuthApi close the list, the ending many sync branches here share.
         2 -> WorldFeatureSectionSync(scope.get<WorldFeatureSectionRepository>(WorldFeatureSectionRepository::class), scope.get<WorldFeatureRepository>(WorldFeatureRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class))
         // Eight dependencies, with UserGateway resolved last after AuthApi; no other branch here
         // requests UserGateway.
         3 -> GroupSyncManager(scope.get<GroupRepository>(GroupRepository::class), scope.get<BookRepository>(BookRepository::class), scope.get<WorldRepository>(WorldRepository::class), scope.get<WorldFeatureRepository>(WorldFeatureRepository::class), scope.get<WorldFeatureSectionRepository>(WorldFeatureSectionRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class), scope.get<UserGateway>(UserGateway::class))
         // Resolves Context by class through the scope, as ids 9, 16 and 21 do, whereas ids 6 and
         // 11 obtain it with androidContext(); either way a Context must be registered in Koin for
         // the lookup to succeed.
         4 -> WorldFeatureSectionElementSyncer(scope.get<WorldFeatureSectionElementRepository>(WorldFeatureSectionElementRepository::class), scope.get<WorldFeatureSectionRepository>(WorldFeatureSectionRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<Context>(Context::class), scope.get<AuthApi>(AuthApi::class), scope.get<AppDependencies>(AppDependencies::class))
         // Arguments are positional, so this list must follow the SyncManager constructor order
         // exactly; RelationFeatureTypeRepository comes before RelationFeatureRepository here, and
         // WorldFeatureSectionRepository before WorldFeatureSectionElementRepository, but some other
         // branches use other orders.
         5 -> SyncManager(scope.get<AuthApi>(AuthApi::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<GroupRepository>(GroupRepository::class), scope.get<BookRepository>(BookRepository::class), scope.get<NoteRepository>(NoteRepository::class), scope.get<SceneTagRepository>(SceneTagRepository::class), scope.get<SceneDao>(SceneDao::class), scope.get<CharacterRepository>(CharacterRepository::class), scope.get<AppearanceFeatureTypeRepository>(AppearanceFeatureTypeRepository::class), scope.get<AppearanceFeatureRepository>(AppearanceFeatureRepository::class), scope.get<PersonalityFeatureTypeRepository>(PersonalityFeatureTypeRepository::class), scope.get<PersonalityFeatureRepository>(PersonalityFeatureRepository::class), scope.get<RelationFeatureTypeRepository>(RelationFeatureTypeRepository::class), scope.get<RelationFeatureRepository>(RelationFeatureRepository::class), scope.get<WorldRepository>(WorldRepository::class), scope.get<WorldFeatureRepository>(WorldFeatureRepository::class), scope.get<WorldFeatureSectionRepository>(WorldFeatureSectionRepository::class), scope.get<WorldFeatureSectionElementRepository>(WorldFeatureSectionElementRepository::class))
         // Its first four arguments match id 17 in the same order, followed by WorldRepository and
         // then scope.androidContext() instead of scope.get<Context>.
         6 -> BookExportTarget(scope.get<BookRepository>(BookRepository::class), scope.get<CharacterRepository>(CharacterRepository::class), scope.get<SceneDao>(SceneDao::class), scope.get<NoteRepository>(NoteRepository::class), scope.get<WorldRepository>(WorldRepository::class), scope.androidContext())
         // Needs only AppPreferences and AuthApi, the same pair in the same order as id 20.
         7 -> AccountRepository(scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class))
         // The only branch that uses CommonApi and PreferenceReset and takes no AuthApi; CommonApi
         // comes first.
         8 -> AuthManager(scope.get<CommonApi>(CommonApi::class), scope.get<PreferenceReset>(PreferenceReset::class), scope.get<AppPreferences>(AppPreferences::class))
         // Context sits between AppPreferences and AuthApi, the same placement ids 4, 16 and 21
         // use.
         9 -> CharacterSyncManager(scope.get<CharacterRepository>(CharacterRepository::class), scope.get<BookRepository>(BookRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<Context>(Context::class), scope.get<AuthApi>(AuthApi::class), scope.get<AppDependencies>(AppDependencies::class))
         // Id 24 resolves a PersonalityFeatureSync from the scope, so the delete use case can only
         // be built when this type has a definition.
         10 -> PersonalityFeatureSync(scope.get<PersonalityFeatureTypeRepository>(PersonalityFeatureTypeRepository::class), scope.get<PersonalityFeatureRepository>(PersonalityFeatureRepository::class), scope.get<CharacterRepository>(CharacterRepository::class), scope.get<BookRepository>(BookRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class))
         // Ten arguments, the longest list after id 5; androidContext() is ninth, between AuthApi
         // and AppDependencies.
         11 -> BookSyncManager(scope.get<BookRepository>(BookRepository::class), scope.get<GroupRepository>(GroupRepository::class), scope.get<CharacterRepository>(CharacterRepository::class), scope.get<WorldRepository>(WorldRepository::class), scope.get<WorldFeatureRepository>(WorldFeatureRepository::class), scope.get<WorldFeatureSectionRepository>(WorldFeatureSectionRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class), scope.androidContext(), scope.get<AppDependencies>(AppDependencies::class))
         // Id 28 and the else branch resolve PersonalityFeatureTypeSync through the scope, so both
         // depend on a definition for this type.
         12 -> PersonalityFeatureTypeSync(scope.get<PersonalityFeatureTypeRepository>(PersonalityFeatureTypeRepository::class), scope.get<PersonalityFeatureRepository>(PersonalityFeatureRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class))
         // Unlike id 10 for personality features, this takes no BookRepository: type repository,
         // feature repository, CharacterRepository, then AppPreferences and AuthApi.
         13 -> AppearanceFeatureSync(scope.get<AppearanceFeatureTypeRepository>(AppearanceFeatureTypeRepository::class), scope.get<AppearanceFeatureRepository>(AppearanceFeatureRepository::class), scope.get<CharacterRepository>(CharacterRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class))
         // Ids 25, 26 and 27 each resolve AppearanceFeatureTypeSync from the scope; whether they
         // share one instance depends on how this definition is registered, not on this class.
         14 -> AppearanceFeatureTypeSync(scope.get<AppearanceFeatureTypeRepository>(AppearanceFeatureTypeRepository::class), scope.get<AppearanceFeatureRepository>(AppearanceFeatureRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class))
         // The scene tag repository comes before SceneDao, the same relative order id 5 uses.
         15 -> SceneSyncManager(scope.get<SceneTagRepository>(SceneTagRepository::class), scope.get<SceneDao>(SceneDao::class), scope.get<BookRepository>(BookRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class))
         // NoteTagRepository is requested only by this branch, and like id 15 it puts the tag
         // repository before the item it tags.
         16 -> NoteSync(scope.get<NoteTagRepository>(NoteTagRepository::class), scope.get<NoteRepository>(NoteRepository::class), scope.get<BookRepository>(BookRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<Context>(Context::class), scope.get<AuthApi>(AuthApi::class), scope.get<AppDependencies>(AppDependencies::class))
         // Takes no AppPreferences, AuthApi or Context, only the book, character, scene and note
         // types, in the same order as the first four arguments of id 6.
         17 -> StoryQueryRepository(scope.get<BookRepository>(BookRepository::class), scope.get<CharacterRepository>(CharacterRepository::class), scope.get<SceneDao>(SceneDao::class), scope.get<NoteRepository>(NoteRepository::class))
         // RelationFeatureTypeRepository is passed first and RelationFeatureRepository second; id 19
         // keeps the same order.
         18 -> RelationFeatureSync(scope.get<RelationFeatureTypeRepository>(RelationFeatureTypeRepository::class), scope.get<RelationFeatureRepository>(RelationFeatureRepository::class), scope.get<CharacterRepository>(CharacterRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class))
         19 -> RelationFeatureTypeSync(scope.get<RelationFeatureTypeRepository>(RelationFeatureTypeRepository::class), scope.get<RelationFeatureRepository>(RelationFeatureRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class))
         20 -> SubscriptionManager(scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class))
         // CharacterPictureRepository is requested only here; the AppPreferences, Context,
         // AuthApi, AppDependencies tail matches id 9.
         21 -> CharacterPictureSyncer(scope.get<CharacterPictureRepository>(CharacterPictureRepository::class), scope.get<CharacterRepository>(CharacterRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<Context>(Context::class), scope.get<AuthApi>(AuthApi::class), scope.get<AppDependencies>(AppDependencies::class))
         // Uses the same three world types as id 11 in the same order, then BookRepository and
         // GroupRepository, and needs no Context.
         22 -> WorldSyncer(scope.get<WorldRepository>(WorldRepository::class), scope.get<WorldFeatureRepository>(WorldFeatureRepository::class), scope.get<WorldFeatureSectionRepository>(WorldFeatureSectionRepository::class), scope.get<BookRepository>(BookRepository::class), scope.get<GroupRepository>(GroupRepository::class), scope.get<AppPreferences>(AppPreferences::class), scope.get<AuthApi>(AuthApi::class))
         // The only branch that depends on ExportTarget; none of the other branches construct an
         // object declared as that type.
         23 -> BookFolderUriUseCase(scope.get<ExportTarget>(ExportTarget::class))
         // Combines the type id 10 constructs with BookGateway, and both lookups must succeed in
         // the same scope.
         24 -> DeletePersonality(scope.get<PersonalityFeatureSync>(PersonalityFeatureSync::class), scope.get<BookGateway>(BookGateway::class))
         // Ids 25, 26 and 27 each take only AppearanceFeatureTypeSync, so all three branches fail
         // together if that type cannot be resolved.
         25 -> AppearanceTypeUpdateUseCase(scope.get<AppearanceFeatureTypeSync>(AppearanceFeatureTypeSync::class))
         26 -> AppearanceTypeSaveUseCase(scope.get<AppearanceFeatureTypeSync>(AppearanceFeatureTypeSync::class))
         27 -> DeleteAppearanceType(scope.get<AppearanceFeatureTypeSync>(AppearanceFeatureTypeSync::class))
         // Id 28 and the else branch both take only PersonalityFeatureTypeSync, the type id 12
         // constructs.
         28 -> InsertPersonalityType(scope.get<PersonalityFeatureTypeSync>(PersonalityFeatureTypeSync::class))
         else -> DeletePersonalityType(scope.get<PersonalityFeatureTypeSync>(PersonalityFeatureTypeSync::class))
      }
      // The result is typed Any because each branch yields a different class. Any cast to a
      // concrete type happens where Koin hands the value out, so an id paired with the wrong
      // declared type only fails when that cast is made.
      return result
   }
}
