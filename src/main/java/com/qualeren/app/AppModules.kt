package com.qualeren.app

import app.sync.CharacterPictureSyncer
import app.gateway.CharacterPictureGateway
import app.sync.RelationFeatureTypeSync
import app.sync.AppearanceFeatureTypeSync
import app.sync.PersonalityFeatureTypeSync
import app.book.support.ErrorHandler
import app.gateway.BookGateway
import store.SessionStore
import store.SettingsStore as WorldGateway
import app.usecase2.ChangeEmailUseCase
import app.usecase.SceneTagValidator
import app.usecase.UpdateSceneTagUseCase
import app.sync.StoryQueryRepository
import app.sync.SubscriptionManager
import app.sync.SyncManager
import app.project.ProjectInitializer
import app.book.BookSyncUseCase
import app.coroutine.continuation.FlagChecker

import actions.ActionHandler
import app.book.BookDataRemover
import app.gateway.BookGroupGateway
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
import app.sync3.BookRepository
import app.gateway.ExportTarget
import app.sync.BookExportTarget
import analytics.metrica.AnalyticsTracker
import analytics.metrica.CompositeMetrica
import analytics.metrica.FirebaseMetrica
import app.di3.FactoryModule
import app.di3.ViewModelModule
import app.core.di.AppDependencies
import app.di2.StateFactory
import app.event.EventBus
import app.messages.SystemMessenger
import app.network.ApiInterceptor
import app.prefs.AppPreferences
import interactors.UserInteractor
import app.billing.BillingManager
import app.usecase2.SettingsManager
import app.sync.AuthManager
import auth3.TokenAuthenticator
import com.github.terrakok.cicerone.Cicerone
import com.qualeren.app.observer.AppLifecycleObserver
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.CommonApi
import com.qualeren.data.network.socket.SocketManager
import files.LegacyFilePicker
import permissions.MediaImagesPermission
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import navigation.AppRouter
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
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
// Waiting: LambdaDispatcher(24), (26) and RetrofitFactory.json (LambdaDispatcher: the sync
// managers and yads internals of its other kinds).
val dataModule = module {
    // the preferences (ServiceDefinitions3 11 to 13)
    ModuleLambda(0).invoke(this)
    // the store and its repositories (ServiceDefinitions3 16 to 29, DefinitionLambda 0 to 5)
    ModuleLambda(2).invoke(this)
    // LambdaDispatcher(28): ServiceDefinitions3 5 to 10 and ClientFactories
    single { TokenAuthenticator(get()) }
    single { Cache(File(androidContext().cacheDir, "responses"), 10L * 1024 * 1024) }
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
// Waiting: LambdaDispatcher(27). The use cases of every part are app.di3.module's (AppModule);
// below are the ones no piece registers, and those the held pieces would.
val domainModule = module {
    // app.di3.module (AppModule): the use cases of every part, built by the definition factories
    includes(app.di3.module)
    // FactoryModule: the billing manager under its base (SuspendAction there, BillingService here)
    includes(FactoryModule.module)
    factory { UserNameUseCase(get()) }
    // the steps screen's export (BaseExportBook.exportBookInteractor)
    single<ExportTarget> { BookExportTarget(get(), get(), get(), get(), get(), androidContext()) }
    factory { UserInteractor(get()) }
    // SubscriptionsPresenter injects the billing manager under its own class
    factory { BillingManager() }
    // the settings flow the theme, survey and subscription presenters share
    single { SettingsManager(get(), get(), get(), get(), get()) }
    // the use cases the e-mail, scene-tag and library presenters look up that no piece registers
    factory { ChangeEmailUseCase(get()) }
    factory { UpdateSceneTagUseCase(get()) }
    factory { SceneTagValidator() }
    factory { FlagChecker(get()) }
    // the settings' subscription expiry (SettingsPresenter.settingsValueUseCase)
    factory { app.coroutine.continuation.ContinuationDependency(get()) }
    // the library part's edit-book screen (EditBookDependencyLambda resolves these too)
    factory { app.usecase2.EmailAuthContinuation(get()) }
    factory { repository.BookRepository(get()) }
    // the sharing screen (SharingPresenter)
    factory { com.qualeren.app.presentation.share.SharingManager(get(), get(), get()) }
}

// App services (lifecycle observer, messages, event bus, file pickers, permissions, analytics),
// the rating prompt, view models and the fragment factory.
// Waiting: LambdaDispatcher(25) (lambdas.IndexedLambda: kotlinx and Compose internals in its
// other branches). (ViewModelModule is in.)
val uiModule = module {
    includes(StateFactory.moduleRegistry)
    // the rating prompt's decision and the review services' context (ServiceDefinitions3 14 and 15)
    ModuleLambda(1).invoke(this)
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

// ServiceDefinitions3 6 and 7: the common client has no authenticator and one ApiInterceptor.
private fun org.koin.core.scope.Scope.client(preferences: AppPreferences, auth: Boolean): OkHttpClient.Builder {
    val builder = OkHttpClient.Builder()
    if (auth) builder.addInterceptor(ApiInterceptor(preferences, 1))
    builder.addInterceptor(ApiInterceptor(preferences, 0))
    builder.cache(get<Cache>())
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
