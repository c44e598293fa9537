package com.qualeren.app

import app.coroutine2.AddCharacterPicture
import app.coroutine2.GetAllPictures
import app.coroutine2.UpdateCharacterPicture
import app.coroutine2.DeleteCharacterPicture
import app.sync.CharacterPictureSyncer
import app.gateway.CharacterPictureGateway
import app.relation.feature.RelationFeatureObserver
import app.relation.feature.RelationFeatureDeleter
import app.relation.feature.RelationFeatureSaver
import app.relation.feature.RelationFeatureUpdater
import app.relation.feature.RelationFeatureLoader
import app.relation.feature.RelationFeatureByIdLoader
import app.relation.feature.CharacterUsageCounter
import app.feature.ObserveAppearanceTypes
import app.feature.DeleteAppearanceType
import app.feature.GetAppearanceType
import app.feature.AppearanceTypeByIdUseCase
import app.feature.AppearanceTypeByNameUseCase
import app.feature.AppearanceTypeUpdateUseCase
import app.feature.AppearanceTypeSaveUseCase
import app.feature.ObserveCharacter
import app.feature.GetCharacter
import app.feature.PersonalityTypeFlowUseCase
import app.feature.LoadPersonalityType
import app.feature.DeletePersonalityType
import app.feature.InsertPersonalityType
import app.feature.ObservePersonalityType
import app.feature.DeletePersonalityFeatureType
import app.feature.FindPersonalityType
import app.sync.RelationFeatureTypeSync
import app.sync.AppearanceFeatureTypeSync
import app.sync.PersonalityFeatureTypeSync
import app.book.support.ErrorHandler
import app.gateway.BookGateway
import store.SessionStore
import store.SettingsStore as WorldGateway
import app.onboarding.GetOnboardingSkippedUseCase
import app.usecase.BookGroupChangeUseCase
import app.usecase.BookGroupHasBooksUseCase
import app.usecase.BookGroupUseCase
import app.usecase.BookHasContentUseCase
import app.usecase.DeleteBookGroupUseCase
import app.usecase.DeleteBookUseCase
import app.usecase.GetGroupUseCase
import app.usecase.LibraryUseCase
import app.usecase.ObserveBookGroupsUseCase
import app.usecase.ObserveBookUseCase
import app.usecase.ObserveLibraryUseCase
import app.usecase.SaveBookGroupUseCase
import app.usecase.UpdateGroupExpansionUseCase
import app.usecase2.GetGalleryPopupShown
import app.usecase2.ObserveLibraryAppearance
import app.usecase2.SetGalleryPopupShown
import app.usecase2.SetLibraryAppearance
import app.usecase2.IsAdExpired
import app.usecase2.SaveAdTimestamp
import app.usecase2.SetUserTag
import app.usecase2.VerifyConfirmationCode
import app.usecase2.ChangeEmailUseCase
import app.feature.AppearanceSaveUseCase
import app.feature.AppearanceUpdateUseCase
import app.feature.CharacterBookUseCase
import app.feature.DeleteAppearanceFeature
import app.feature.DeleteCharacterAndBook
import app.feature.DeletePersonality
import app.feature.LinkCharacterToBook
import app.feature.SavePersonalityFeature
import app.feature.UpdatePersonalityFeature
import app.usecase.ClearSceneUseCase
import app.usecase.DeleteSceneUseCase
import app.usecase.GetAllScenesUseCase
import app.usecase.GetSceneListUseCase
import app.usecase.SaveSceneTagUseCase
import app.usecase.SaveSceneUseCase
import app.usecase.SceneSaveUseCase
import app.usecase.SceneTagUseCase
import app.usecase.SceneTagValidator
import app.usecase.SceneUseCase
import app.usecase.UpdateSceneTagUseCase
import app.search2.SearchQueryFifth
import app.search2.SearchQueryFirst
import app.search2.SearchQueryFourth
import app.search2.SearchQuerySecond
import app.search2.SearchQueryThird
import app.sync.StoryQueryRepository
import app.sync.SubscriptionManager
import app.sync.SyncManager
import app.project.ProjectInitializer
import app.book.BookSyncUseCase
import app.coroutine.continuation.FlagChecker
import app.world.ElementPositionUpdater
import app.world.FeatureBatchSaver
import app.world.FeatureCreator
import app.world.FeatureFetcher
import app.world.FeatureLoader
import app.world.FeaturePositionUpdater
import app.world.FeatureRemover
import app.world.FeatureSaver
import app.world.SectionCreator
import app.world.SectionDeleter
import app.world.SectionElementCreator
import app.world.SectionElementDeleter
import app.world.SectionElementSaver
import app.world.SectionPositionUpdater
import app.world.SectionSaver
import app.world.WorldByParamsLoader
import app.usecase2.ConfirmRegistration
import app.usecase2.DeleteProfile
import app.usecase2.SignOut
import auth.ClearSessionUseCase
import auth.ConfirmEmailUseCase
import auth.RequestCodeUseCase
import app.usecase2.HistoryDataSource

import actions.ActionHandler
import app.book.BookDataRemover
import app.gateway.BookGroupGateway
import app.usecase.BookUseCase
import app.onboarding.SetOnboardingSkippedUseCase
import app.usecase2.UserNameUseCase
import app.sync.GroupSyncManager
import app.gateway.UserGateway
import app.sync.AccountRepository
import app.sync.AppearanceFeatureSync
import app.sync.BookSyncManager
import app.sync.CharacterSyncManager
import app.sync.NoteSync
import app.sync.PersonalityGateway
import app.sync.RelationFeatureSync
import app.sync.SceneSyncManager
import app.sync.WorldFeatureSectionElementSyncer
import app.sync.WorldFeatureSectionSync
import app.sync.WorldFeatureSync
import app.sync.WorldSyncer
import app.sync3.AppearanceFeatureRepository
import app.sync3.AppearanceFeatureTypeRepository
import app.sync3.BookRepository
import app.book.BookFolderUriUseCase
import app.gateway.ExportTarget
import app.sync.BookExporter2
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.GroupRepository
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.RelationFeatureRepository
import app.sync3.RelationFeatureRepository2
import app.sync3.SceneDao
import app.sync3.SceneTagRepository
import app.usecase2.StartupConfigSource
import app.usecase2.StartupConfigStore
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionRepository2
import app.world2.WorldRepository
import auth.GetAuthStateUseCase
import com.qualeren.data.storage.entity.NoteTagEntity
import analytics.metrica.AnalyticsTracker
import analytics.metrica.CompositeMetrica
import analytics.metrica.FirebaseMetrica
import android.content.SharedPreferences
import app.di3.FactoryGroupOne
import app.di3.FactoryModule
import app.di3.ViewModelModule
import app.core.di.AppDependencies
import app.di2.StateFactory
import app.event.EventBus
import app.messages.SystemMessenger
import app.network.ApiInterceptor
import app.prefs.AppPreferences
import app.usecase2.GetLanguage
import interactors.UserInteractor
import app.billing.BillingManager
import app.usecase2.MarkSurveyCompleted
import app.usecase2.SetAppTheme
import app.usecase2.SetLanguage
import app.usecase2.SetVibrationEnabled
import app.usecase2.SettingsManager
import app.usecase2.SettingsStore
import app.prefs2.PreferenceFactory
import app.sync.AuthManager
import app.sync3.PreferenceReset
import app.util.sharedPreferences
import auth3.TokenAuthenticator
import com.github.terrakok.cicerone.Cicerone
import com.qualeren.app.observer.AppLifecycleObserver
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.CommonApi
import com.qualeren.data.network.socket.SocketManager
import com.qualeren.data.storage.entity.MyObjectBox
import files.LegacyFilePicker
import permissions.MediaImagesPermission
import app.feature.ImportBookCharacter
import io.objectbox.BoxStore
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import navigation.AppRouter
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import app.di3.ModuleLambda
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/*
 * The three modules App starts Koin with. The first commit registers its objects through module
 * pieces: ModuleLambda 0 to 2 and LambdaDispatcher 24 to 28 (RetrofitFactory.json is 28), with
 * their definition bodies ServiceDefinitions*, DefinitionLambda and lambdas.IndexedLambda (the
 * AppModuleDefinitions of LambdaDispatcher), and the modules app.di3.module (AppModule),
 * FactoryModule, ViewModelModule and StateFactory. Each piece comes in here once it compiles;
 * until then the objects the start needs are defined below as the waiting piece builds them
 * (named beside each), and go when that piece comes in.
 */

// Preferences, ObjectBox and its repositories, the network (clients, Retrofit, socket), the APIs,
// gateways and sync managers.
// Waiting: ModuleLambda(1) (RatingPrompter on ServiceDefinitions3 14: ObserveCharacterList and
// FeatureListLoader no piece registers), LambdaDispatcher(24), (26) and RetrofitFactory.json (LambdaDispatcher:
// the sync managers and yads internals of its other kinds).
val dataModule = module {
    // the preferences (ServiceDefinitions3 11 to 13)
    ModuleLambda(0).invoke(this)
    // the store and its repositories (ServiceDefinitions3 16 to 29, DefinitionLambda 0 to 5)
    ModuleLambda(2).invoke(this)
    // LambdaDispatcher(28): ServiceDefinitions3 5 to 10 and ClientFactories
    single { TokenAuthenticator(get()) }
    factory(named("AuthClient")) { client(this.get(), true).authenticator(get<TokenAuthenticator>()).build() }
    factory(named("CommonClient")) { client(this.get(), false).build() }
    single(named("CommonRetrofit")) { retrofit(get(named("CommonClient"))) }
    single(named("AuthRetrofit")) { retrofit(get(named("AuthClient"))) }
    single { SocketManager(get(), get(), get()) }
    // LambdaDispatcher(24): lambdas.IndexedLambda 13 and 14
    single { get<Retrofit>(named("CommonRetrofit")).create(CommonApi::class.java) }
    single { get<Retrofit>(named("AuthRetrofit")).create(AuthApi::class.java) }
    // LambdaDispatcher(26): ServiceDefinitions 8
    single { AuthManager(get(), get(), get()) }
    single<UserGateway> { AccountRepository(get(), get()) }
    single<BookGroupGateway> { GroupSyncManager(get(), get(), get(), get(), get(), get(), get(), get()) }
    single<BookGateway> { get<BookSyncManager>() }
    // LambdaDispatcher(26): the sync managers BookDataRemover (FactoryGroupTwo 2) clears with
    single { BookSyncManager(get(), get(), get(), get(), get(), get(), get(), get(), androidContext(), get()) }
    // The gateway interfaces the use cases take (DefinitionFactory): the world and world-feature
    // sync managers under them; the search's queries.
    single<WorldGateway> { get<WorldSyncer>() }
    single<SessionStore> { get<WorldFeatureSync>() }
    single { StoryQueryRepository(get(), get(), get(), get()) }
    // the subscriptions screen's manager
    single { SubscriptionManager(get(), get()) }
    // the full update the workers run (CompleteUpdaterWorker's BookSyncUseCase, EntitiesUploaderWorker's ProjectInitializer)
    single { SyncManager(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { CharacterSyncManager(get(), get(), get(), androidContext(), get(), get()) }
    single { AppearanceFeatureSync(get(), get(), get(), get(), get()) }
    single { PersonalityGateway(get(), get(), get(), get(), get(), get()) }
    single { RelationFeatureSync(get(), get(), get(), get(), get()) }
    // the characters part's picture gateway
    single<CharacterPictureGateway> { CharacterPictureSyncer(get(), get(), get(), androidContext(), get(), get()) }
    // the characters part's type gateways (relation, appearance and personality types)
    single { RelationFeatureTypeSync(get(), get(), get(), get()) }
    single { AppearanceFeatureTypeSync(get(), get(), get(), get()) }
    single { PersonalityFeatureTypeSync(get(), get(), get(), get()) }
    single { SceneSyncManager(get(), get(), get(), get(), get()) }
    single { NoteSync(get(), get(), get(), get(), androidContext(), get(), get()) }
    single { WorldSyncer(get(), get(), get(), get(), get(), get(), get()) }
    single { WorldFeatureSync(get(), get(), get(), get()) }
    single { WorldFeatureSectionSync(get(), get(), get(), get()) }
    single { WorldFeatureSectionElementSyncer(get(), get(), get(), androidContext(), get(), get()) }
}

// Use cases and the billing manager.
// Waiting: LambdaDispatcher(27), app.di3.module (AppModule: the use cases of every part, built
// by DefinitionFactory and FactoryGroupOne, which compile, and the held factories),
// (FactoryModule is in.)
val domainModule = module {
    // FactoryModule: the billing manager under its base (SuspendAction there, BillingService here)
    includes(FactoryModule.module)
    // The splash's use cases: FactoryGroupOne 28, FactoryGroupTwo 2, SecondDefinitionFactory 7 and 8
    factory { GetAuthStateUseCase(get()) }
    factory { BookDataRemover(get<BookSyncManager>(), get(), get(), get(), get(), get(), get(), get<WorldSyncer>(), get<WorldFeatureSync>(), get(), get()) }
    factory { StartupConfigStore(get()) }
    factory { StartupConfigSource(get()) }
    // app.di3.module (AppModule): the account part's use cases
    factory { ConfirmRegistration(get()) }
    factory { DeleteProfile(get()) }
    factory { ClearSessionUseCase(get()) }
    factory { SignOut(get()) }
    factory { RequestCodeUseCase(get()) }
    factory { ConfirmEmailUseCase(get()) }
    factory { HistoryDataSource(get(), get()) }
    factory { UserNameUseCase(get()) }
    factory { SetOnboardingSkippedUseCase(get()) }
    factory { SettingsStore(get()) }
    // the steps screen's export (BaseExportBook.exportBookInteractor)
    single<ExportTarget> { BookExporter2(get(), get(), get(), get(), get(), androidContext()) }
    factory { BookFolderUriUseCase(get()) }
    factory { SetAppTheme(get()) }
    factory { SetVibrationEnabled(get()) }
    factory { GetLanguage(get()) }
    factory { SetLanguage(get()) }
    // the rating prompt's decision (ModuleLambda's single of ServiceDefinitions3 14) and its sources
    single { app.rating.RatingPrompter(androidApplication(), get(), get(), app.feature.ObserveCharacterList(get()), get(), app.world.FeatureListLoader(get()), get(), get(), get(), get()) }
    factory { MarkSurveyCompleted(get()) }
    factory { UserInteractor(get()) }
    // app.di3.module (AppModule): the characters part's use cases (relation, appearance and
    // personality types, the edited character, its pictures)
    factory { AddCharacterPicture(get()) }
    factory { GetAllPictures(get()) }
    factory { UpdateCharacterPicture(get()) }
    factory { DeleteCharacterPicture(get()) }
    factory { RelationFeatureObserver(get()) }
    factory { RelationFeatureDeleter(get()) }
    factory { RelationFeatureSaver(get()) }
    factory { RelationFeatureUpdater(get()) }
    factory { RelationFeatureLoader(get()) }
    factory { RelationFeatureByIdLoader(get()) }
    factory { CharacterUsageCounter(get()) }
    factory { ObserveAppearanceTypes(get()) }
    factory { DeleteAppearanceType(get()) }
    factory { GetAppearanceType(get()) }
    factory { AppearanceTypeByIdUseCase(get()) }
    factory { AppearanceTypeByNameUseCase(get()) }
    factory { AppearanceTypeUpdateUseCase(get()) }
    factory { AppearanceTypeSaveUseCase(get()) }
    factory { ObserveCharacter(get()) }
    factory { GetCharacter(get()) }
    // the character screen's copy of a character into other books
    factory { ImportBookCharacter(get(), get(), get(), get()) }
    // the relation scheme saves its layout through it
    factory { app.usecase.SaveSchemeUseCase(get()) }
    factory { PersonalityTypeFlowUseCase(get()) }
    factory { LoadPersonalityType(get()) }
    factory { DeletePersonalityType(get()) }
    factory { InsertPersonalityType(get()) }
    factory { ObservePersonalityType(get()) }
    factory { DeletePersonalityFeatureType(get()) }
    factory { FindPersonalityType(get()) }
    // SubscriptionsPresenter injects the billing manager under its own class
    factory { BillingManager() }
    // the settings flow the theme, survey and subscription presenters share
    single { SettingsManager(get(), get(), get(), get()) }
    // app.di3.module (AppModule), DefinitionFactory, FactoryGroupOne: the use cases the library,
    // characters, scenes, world, search and e-mail presenters look up
    factory { LibraryUseCase(get()) }
    factory { ObserveLibraryUseCase(get()) }
    factory { ObserveLibraryAppearance(get()) }
    factory { SetLibraryAppearance(get()) }
    factory { DeleteBookUseCase(get(), get(), get()) }
    factory { BookHasContentUseCase(get(), get(), get(), get()) }
    factory { BookGroupHasBooksUseCase(get()) }
    factory { BookGroupUseCase(get()) }
    factory { ObserveBookGroupsUseCase(get()) }
    factory { SaveBookGroupUseCase(get()) }
    factory { DeleteBookGroupUseCase(get()) }
    factory { UpdateGroupExpansionUseCase(get()) }
    factory { GetGroupUseCase(get()) }
    factory { GetOnboardingSkippedUseCase(get()) }
    factory { GetGalleryPopupShown(get()) }
    factory { SetGalleryPopupShown(get()) }
    factory { ObserveBookUseCase(get()) }
    factory { IsAdExpired(get()) }
    factory { SaveAdTimestamp(get()) }
    factory { SetUserTag(get()) }
    factory { VerifyConfirmationCode(get()) }
    factory { ChangeEmailUseCase(get()) }
    factory { CharacterBookUseCase(get(), get()) }
    factory { LinkCharacterToBook(get(), get()) }
    factory { DeleteCharacterAndBook(get(), get()) }
    factory { AppearanceSaveUseCase(get()) }
    factory { AppearanceUpdateUseCase(get()) }
    factory { DeleteAppearanceFeature(get()) }
    factory { SavePersonalityFeature(get(), get()) }
    factory { UpdatePersonalityFeature(get(), get()) }
    factory { DeletePersonality(get(), get()) }
    factory { SceneUseCase(get()) }
    factory { GetAllScenesUseCase(get()) }
    factory { GetSceneListUseCase(get()) }
    factory { SaveSceneUseCase(get()) }
    factory { SceneSaveUseCase(get()) }
    factory { ClearSceneUseCase(get()) }
    factory { DeleteSceneUseCase(get()) }
    factory { SceneTagUseCase(get()) }
    factory { SaveSceneTagUseCase(get()) }
    factory { UpdateSceneTagUseCase(get()) }
    factory { SceneTagValidator() }
    factory { SearchQueryFirst(get()) }
    factory { SearchQuerySecond(get()) }
    factory { SearchQueryThird(get()) }
    factory { SearchQueryFourth(get()) }
    factory { SearchQueryFifth(get()) }
    factory { FlagChecker(get()) }
    factory { WorldByParamsLoader(get()) }
    factory { FeatureLoader(get()) }
    factory { FeatureFetcher(get()) }
    factory { FeatureCreator(get()) }
    factory { FeatureSaver(get()) }
    factory { FeatureBatchSaver(get()) }
    factory { FeatureRemover(get()) }
    factory { FeaturePositionUpdater(get()) }
    factory { SectionCreator(get()) }
    factory { SectionSaver(get()) }
    factory { SectionDeleter(get()) }
    factory { SectionPositionUpdater(get()) }
    factory { SectionElementCreator(get()) }
    factory { SectionElementSaver(get()) }
    factory { SectionElementDeleter(get()) }
    factory { ElementPositionUpdater(get()) }
    // FactoryGroupOne, one instance each as app.di3.module registers it: the notes screen's
    // use cases (its list is 9), the book's (15) and the book's group change (12)
    groupOne<note.usecase.SearchNotesUseCase>(9)
    groupOne<note.usecase.LoadNoteUseCase>(10)
    groupOne<note.usecase.SaveNoteUseCase>(11)
    groupOne<BookGroupChangeUseCase>(12)
    groupOne<note.usecase.SaveNotesUseCase>(13)
    groupOne<note.usecase.DeleteNoteUseCase>(14)
    groupOne<BookUseCase>(15)
    groupOne<note.usecase.UpdateNotesUseCase>(16)
    groupOne<note.usecase.NoteIdUseCase>(17)
    // the library part's edit-book screen (EditBookDependencyLambda resolves these too)
    factory { app.usecase.GetAllGroupsUseCase(get()) }
    factory { app.usecase.GetGroupByNameUseCase(get()) }
    factory { app.usecase2.EmailAuthContinuation(get()) }
    factory { repository.BookRepository(get()) }
    // the sharing screen (SharingPresenter)
    factory { com.qualeren.app.presentation.share.SharingManager(get(), get(), get()) }
    // DefinitionFactory 7 and the workers' full update
    factory { ProjectInitializer(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { BookSyncUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}

// App services (lifecycle observer, messages, event bus, file pickers, permissions, analytics),
// the rating prompt, view models and the fragment factory.
// Waiting: LambdaDispatcher(25) (lambdas.IndexedLambda: kotlinx and Compose internals in its
// other branches), ModuleLambda(1) (RatingPrompter). (ViewModelModule is in.)
val uiModule = module {
    includes(StateFactory.moduleRegistry)
    // LambdaDispatcher(25): lambdas.IndexedLambda 16, 17, 21, 28 and 29, ServiceDefinitions 0
    factory { AppLifecycleObserver(androidContext()) }
    single { EventBus() }
    single { AppDependencies() }
    single { SystemMessenger(get()) }
    // BasePresenter injects it; no piece registers it.
    single { ErrorHandler(androidContext().resources, get(), get()) }
    // ads.view.ServiceLookup 0: the sharing interactor AppPresenter injects
    single { ActionHandler(get()) }
    single { LegacyFilePicker(androidContext(), 7) }
    // the character screen asks for it from API 33 on (CharacterFragmentInjector 4)
    single { MediaImagesPermission(androidContext(), 6) }
    single {
        CompositeMetrica().apply {
            if (trackers.firstOrNull { it.name == "FIREBASE_METRICA" } == null) trackers.add(FirebaseMetrica())
        }
    }
    // BasePresenter injects the tracker under its interface.
    single<AnalyticsTracker> { get<CompositeMetrica>() }
    // No piece registers the activity's router: one Cicerone for AppRouter, its router and holder.
    single { Cicerone.create(AppRouter()) }
    single { get<Cicerone<AppRouter>>().router }
    single { get<Cicerone<AppRouter>>().getNavigatorHolder() }
    // ViewModelModule: the flows' view model (FlowFragment's routers)
    includes(ViewModelModule.module)
}

// A FactoryGroupOne definition under its class.
private inline fun <reified T : Any> org.koin.core.module.Module.groupOne(index: Int) =
    single<T> { FactoryGroupOne(index)(this, it) as T }

// ServiceDefinitions3 6 and 7: the common client has no authenticator and one ApiInterceptor.
private fun org.koin.core.scope.Scope.client(preferences: AppPreferences, auth: Boolean): OkHttpClient.Builder {
    val builder = OkHttpClient.Builder()
    if (auth) builder.addInterceptor(ApiInterceptor(preferences, 1))
    builder.addInterceptor(ApiInterceptor(preferences, 0))
    builder.cache(Cache(File(androidContext().cacheDir, "responses"), 10L * 1024 * 1024))
    builder.callTimeout(60000L, TimeUnit.MILLISECONDS)
    builder.connectTimeout(60000L, TimeUnit.MILLISECONDS)
    builder.readTimeout(60000L, TimeUnit.MILLISECONDS)
    builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
    return builder
}

// ServiceDefinitions3 8 and 9 on RetrofitFactory.createBuilder (LambdaDispatcher 29's Json).
private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
    .client(client)
    .addConverterFactory(Json { encodeDefaults = true; ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
    .baseUrl(System.getProperty("qualeren.api.url", "https://backend.example:443/api/"))
    .build()
