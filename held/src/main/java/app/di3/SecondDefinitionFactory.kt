package app.di3

import app.coroutine.continuation.SubscriptionCanceller
import app.coroutine.continuation.SubscriptionRestorer
import app.coroutine.continuation.SubscriptionStatusChecker
import app.coroutine.continuation.SubscriptionStatusObserver
import app.gateway.BookGateway
import app.gateway.BookGroupGateway
import app.gateway.UserGateway
import app.sync.SubscriptionManager
import app.sync.WorldFeatureSectionElementSyncer
import app.sync.WorldFeatureSectionSync
import app.usecase.ObserveBookUseCase
import app.usecase.UpdateGroupExpansionUseCase
import app.usecase2.ConfirmRegistration
import app.usecase2.DeleteProfile
import app.usecase2.GetGalleryPopupShown
import app.usecase2.GetGalleryPopupShown2
import app.usecase2.GetLanguage
import app.usecase2.GetLibraryAppearance
import app.usecase2.ObserveGalleryPopupShown
import app.usecase2.ObserveLanguage
import app.usecase2.ObserveLibraryAppearance
import app.usecase2.ObserveUserTag
import app.usecase2.SetGalleryPopupShown
import app.usecase2.SetGalleryPopupShown2
import app.usecase2.SetLanguage
import app.usecase2.SetLibraryAppearance
import app.usecase2.SetUserTag
import app.usecase2.StartupConfigSource
import app.usecase2.StartupConfigStore
import app.usecase2.VerifyConfirmationCode
import app.world.ElementPositionUpdater
import app.world.SectionDeleter
import app.world.SectionElementCreator
import app.world.SectionElementDeleter
import app.world.SectionElementSaver
import app.world.SectionPositionUpdater
import ax.c_2
import qr.n_2
import xw.a_2

/** Creates the single instance chosen by [selector], resolving its dependencies from the scope. */
class SecondDefinitionFactory(val selector: Int) : n_2<c_2, a_2, Any> {
    /**
     * The selector is fixed when the factory is built, and each call constructs a new object from
     * dependencies resolved in the scope.
     */
    override fun invoke(scope: c_2, parameters: a_2): Any {
        // Selectors 0 to 28 are explicit. 29 and any other value, including negative ones, produce
        // a SetGalleryPopupShown2. Changing a number changes what that selector value produces.
        return when (selector) {
            // If the lookup result is not a WorldFeatureSectionSync, the cast throws
            // ClassCastException, so a wrong binding shows up when this object is created.
            0 -> SectionDeleter(scope.a(null, WorldFeatureSectionSync::class, null) as WorldFeatureSectionSync)
            1 -> SectionPositionUpdater(scope.a(null, WorldFeatureSectionSync::class, null) as WorldFeatureSectionSync)
            2 -> SectionElementSaver(scope.a(null, WorldFeatureSectionElementSyncer::class, null) as WorldFeatureSectionElementSyncer)
            3 -> ObserveBookUseCase(scope.a(null, BookGateway::class, null) as BookGateway)
            4 -> SectionElementCreator(scope.a(null, WorldFeatureSectionElementSyncer::class, null) as WorldFeatureSectionElementSyncer)
            5 -> ElementPositionUpdater(scope.a(null, WorldFeatureSectionElementSyncer::class, null) as WorldFeatureSectionElementSyncer)
            6 -> SectionElementDeleter(scope.a(null, WorldFeatureSectionElementSyncer::class, null) as WorldFeatureSectionElementSyncer)
            // Most branches from here on resolve the same UserGateway key and differ only in the
            // type that receives it.
            7 -> StartupConfigStore(scope.a(null, UserGateway::class, null) as UserGateway)
            8 -> StartupConfigSource(scope.a(null, UserGateway::class, null) as UserGateway)
            9 -> SubscriptionStatusChecker(scope.a(null, SubscriptionManager::class, null) as SubscriptionManager)
            10 -> DeleteProfile(scope.a(null, UserGateway::class, null) as UserGateway)
            11 -> ConfirmRegistration(scope.a(null, UserGateway::class, null) as UserGateway)
            12 -> SetUserTag(scope.a(null, UserGateway::class, null) as UserGateway)
            13 -> VerifyConfirmationCode(scope.a(null, UserGateway::class, null) as UserGateway)
            14 -> GetLibraryAppearance(scope.a(null, UserGateway::class, null) as UserGateway)
            15 -> GetLanguage(scope.a(null, UserGateway::class, null) as UserGateway)
            16 -> ObserveLanguage(scope.a(null, UserGateway::class, null) as UserGateway)
            17 -> ObserveGalleryPopupShown(scope.a(null, UserGateway::class, null) as UserGateway)
            18 -> ObserveLibraryAppearance(scope.a(null, UserGateway::class, null) as UserGateway)
            19 -> SetLibraryAppearance(scope.a(null, UserGateway::class, null) as UserGateway)
            20 -> SubscriptionStatusObserver(scope.a(null, SubscriptionManager::class, null) as SubscriptionManager)
            21 -> UpdateGroupExpansionUseCase(scope.a(null, BookGroupGateway::class, null) as BookGroupGateway)
            22 -> ObserveUserTag(scope.a(null, UserGateway::class, null) as UserGateway)
            23 -> SubscriptionRestorer(scope.a(null, SubscriptionManager::class, null) as SubscriptionManager)
            24 -> SubscriptionCanceller(scope.a(null, SubscriptionManager::class, null) as SubscriptionManager)
            25 -> GetGalleryPopupShown(scope.a(null, UserGateway::class, null) as UserGateway)
            26 -> SetGalleryPopupShown(scope.a(null, UserGateway::class, null) as UserGateway)
            27 -> SetLanguage(scope.a(null, UserGateway::class, null) as UserGateway)
            // 28 is the last explicit selector. The branch below handles 29 and every value
            // outside 0 to 28.
            28 -> GetGalleryPopupShown2(scope.a(null, UserGateway::class, null) as UserGateway)
            else -> SetGalleryPopupShown2(scope.a(null, UserGateway::class, null) as UserGateway)
        }
    }
}
