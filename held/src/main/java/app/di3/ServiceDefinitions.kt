package app.di3

import android.content.Context
import ax.c_2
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
import gateway.UserGateway
import json.JsonProvider
import app.messages.SystemMessenger
import app.prefs.AppPreferences
import app.sync3.AppearanceFeatureRepository
import app.sync3.AppearanceFeatureTypeRepository
import repository.BookRepository
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.GroupRepository
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import repository.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.PreferenceReset
import app.sync3.RelationFeatureRepository
import app.sync3.RelationFeatureRepository2
import app.sync3.SceneDao
import app.sync3.SceneTagRepository
import sync.AccountRepository
import app.sync.AppearanceFeatureSync
import app.sync.AppearanceFeatureTypeSync
import app.sync.AuthManager
import app.sync.BookExporter2
import app.sync.BookSyncManager
import app.sync.CharacterPictureSyncer
import app.sync.CharacterSyncManager
import app.sync.GroupSyncManager
import sync.LoginViewModelFactory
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
import app.world2.WorldFeatureSectionRepository2
import app.world2.WorldRepository
import xw.a_2

// Singleton definition factory; definitionId selects which service is built from the scope.
class ServiceDefinitions(val definitionId: Int) : Function2<c_2, a_2, Any> {
   override fun invoke(scope: c_2, parameters: a_2): Any {
      // Only ids 0 to 28 have their own branch; any other value, including 29, a negative or an
      // out-of-range id, falls to the else branch and builds DeletePersonalityType rather than
      // failing, so a mistyped id gives a wrong object instead of an error.
      val result = when(definitionId) {
         // Each number is tied to exactly one service, so renumbering a branch changes what that
         // id builds for every caller that passes it.
         0 -> SystemMessenger(scope.a(null, AppDependencies::class, null))
         1 -> LoginViewModelFactory(scope.a(null, WorldFeatureRepository::class, null), scope.a(null, WorldRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null))
         2 -> WorldFeatureSectionSync(scope.a(null, WorldFeatureSectionRepository::class, null), scope.a(null, WorldFeatureRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null))
         3 -> GroupSyncManager(scope.a(null, GroupRepository::class, null), scope.a(null, BookRepository::class, null), scope.a(null, WorldRepository::class, null), scope.a(null, WorldFeatureRepository::class, null), scope.a(null, WorldFeatureSectionRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null), scope.a(null, UserGateway::class, null))
         4 -> WorldFeatureSectionElementSyncer(scope.a(null, WorldFeatureSectionRepository2::class, null), scope.a(null, WorldFeatureSectionRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, Context::class, null), scope.a(null, AuthApi::class, null), scope.a(null, AppDependencies::class, null))
         // Arguments are positional, so this list must follow the SyncManager constructor order
         // exactly; RelationFeatureRepository2 comes before RelationFeatureRepository here, and
         // WorldFeatureSectionRepository before WorldFeatureSectionRepository2, but some other
         // branches use other orders.
         5 -> SyncManager(scope.a(null, AuthApi::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, GroupRepository::class, null), scope.a(null, BookRepository::class, null), scope.a(null, NoteRepository::class, null), scope.a(null, SceneTagRepository::class, null), scope.a(null, SceneDao::class, null), scope.a(null, CharacterRepository::class, null), scope.a(null, AppearanceFeatureTypeRepository::class, null), scope.a(null, AppearanceFeatureRepository::class, null), scope.a(null, PersonalityFeatureTypeRepository::class, null), scope.a(null, PersonalityFeatureRepository::class, null), scope.a(null, RelationFeatureRepository2::class, null), scope.a(null, RelationFeatureRepository::class, null), scope.a(null, WorldRepository::class, null), scope.a(null, WorldFeatureRepository::class, null), scope.a(null, WorldFeatureSectionRepository::class, null), scope.a(null, WorldFeatureSectionRepository2::class, null))
         // The last argument comes from JsonProvider.provide with the same scope instead of a
         // class literal; id 11 gets its JSON instance the same way.
         6 -> BookExporter2(scope.a(null, BookRepository::class, null), scope.a(null, CharacterRepository::class, null), scope.a(null, SceneDao::class, null), scope.a(null, NoteRepository::class, null), scope.a(null, WorldRepository::class, null), JsonProvider.provide(scope))
         7 -> AccountRepository(scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null))
         8 -> AuthManager(scope.a(null, CommonApi::class, null), scope.a(null, PreferenceReset::class, null), scope.a(null, AppPreferences::class, null))
         9 -> CharacterSyncManager(scope.a(null, CharacterRepository::class, null), scope.a(null, BookRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, Context::class, null), scope.a(null, AuthApi::class, null), scope.a(null, AppDependencies::class, null))
         10 -> PersonalityFeatureSync(scope.a(null, PersonalityFeatureTypeRepository::class, null), scope.a(null, PersonalityFeatureRepository::class, null), scope.a(null, CharacterRepository::class, null), scope.a(null, BookRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null))
         // This is the longest list after SyncManager; JsonProvider.provide sits between AuthApi
         // and AppDependencies, and moving it breaks the positional match.
         11 -> BookSyncManager(scope.a(null, BookRepository::class, null), scope.a(null, GroupRepository::class, null), scope.a(null, CharacterRepository::class, null), scope.a(null, WorldRepository::class, null), scope.a(null, WorldFeatureRepository::class, null), scope.a(null, WorldFeatureSectionRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null), JsonProvider.provide(scope), scope.a(null, AppDependencies::class, null))
         12 -> PersonalityFeatureTypeSync(scope.a(null, PersonalityFeatureTypeRepository::class, null), scope.a(null, PersonalityFeatureRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null))
         13 -> AppearanceFeatureSync(scope.a(null, AppearanceFeatureTypeRepository::class, null), scope.a(null, AppearanceFeatureRepository::class, null), scope.a(null, CharacterRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null))
         14 -> AppearanceFeatureTypeSync(scope.a(null, AppearanceFeatureTypeRepository::class, null), scope.a(null, AppearanceFeatureRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null))
         15 -> SceneSyncManager(scope.a(null, SceneTagRepository::class, null), scope.a(null, SceneDao::class, null), scope.a(null, BookRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null))
         16 -> NoteSync(scope.a(null, NoteTagRepository::class, null), scope.a(null, NoteRepository::class, null), scope.a(null, BookRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, Context::class, null), scope.a(null, AuthApi::class, null), scope.a(null, AppDependencies::class, null))
         17 -> StoryQueryRepository(scope.a(null, BookRepository::class, null), scope.a(null, CharacterRepository::class, null), scope.a(null, SceneDao::class, null), scope.a(null, NoteRepository::class, null))
         // RelationFeatureRepository2 is passed first and RelationFeatureRepository second; id 19
         // keeps the same order.
         18 -> RelationFeatureSync(scope.a(null, RelationFeatureRepository2::class, null), scope.a(null, RelationFeatureRepository::class, null), scope.a(null, CharacterRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null))
         19 -> RelationFeatureTypeSync(scope.a(null, RelationFeatureRepository2::class, null), scope.a(null, RelationFeatureRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null))
         20 -> SubscriptionManager(scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null))
         21 -> CharacterPictureSyncer(scope.a(null, CharacterPictureRepository::class, null), scope.a(null, CharacterRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, Context::class, null), scope.a(null, AuthApi::class, null), scope.a(null, AppDependencies::class, null))
         22 -> WorldSyncer(scope.a(null, WorldRepository::class, null), scope.a(null, WorldFeatureRepository::class, null), scope.a(null, WorldFeatureSectionRepository::class, null), scope.a(null, BookRepository::class, null), scope.a(null, GroupRepository::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, AuthApi::class, null))
         23 -> BookFolderUriUseCase(scope.a(null, ExportTarget::class, null))
         // Unlike the branches above, this one takes a sync service rather than a repository;
         // PersonalityFeatureSync is built by id 10, so that definition has to be reachable from
         // the same scope.
         24 -> DeletePersonality(scope.a(null, PersonalityFeatureSync::class, null), scope.a(null, BookGateway::class, null))
         // Ids 25 to 27 all depend on AppearanceFeatureTypeSync, built by id 14; if it cannot be
         // supplied, all three use cases fail to build.
         25 -> AppearanceTypeUpdateUseCase(scope.a(null, AppearanceFeatureTypeSync::class, null))
         26 -> AppearanceTypeSaveUseCase(scope.a(null, AppearanceFeatureTypeSync::class, null))
         27 -> DeleteAppearanceType(scope.a(null, AppearanceFeatureTypeSync::class, null))
         // This id and the else branch both depend on PersonalityFeatureTypeSync, built by id 12.
         28 -> InsertPersonalityType(scope.a(null, PersonalityFeatureTypeSync::class, null))
         else -> DeletePersonalityType(scope.a(null, PersonalityFeatureTypeSync::class, null))
      }
      // The result is typed as Any, so the compiler never checks that an id yields the expected
      // class; a mismatch shows up only when the caller casts.
      return result
   }
}
