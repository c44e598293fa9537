/*
 * Works like DefinitionFactory but has its own selector space, so the same integers from 0 build a
 * different set of classes. A selector therefore means something only together with the factory
 * class it was given to. Each branch resolves exactly one dependency from the scope through Koin's
 * reified get, passes it to a constructor and returns the result as Any. The dependencies cover
 * world sections and elements, books, book groups and subscriptions, but mostly user settings and
 * profile operations.
 */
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
import app.usecase2.GetSubscriptionsGalleryPopupShown
import app.usecase2.GetLanguage
import app.usecase2.GetLibraryAppearance
import app.usecase2.ObserveGalleryPopupShown
import app.usecase2.ObserveLanguage
import app.usecase2.ObserveLibraryAppearance
import app.usecase2.ObserveUserTag
import app.usecase2.SetGalleryPopupShown
import app.usecase2.SetSubscriptionsGalleryPopupShown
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
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/** Creates the single instance chosen by [selector], resolving its dependencies from the scope. */
class SecondDefinitionFactory(val selector: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * As in DefinitionFactory, every call builds a new object and the parameters argument is not
     * consulted. Here the type argument of get alone fixes each lookup's result type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Selectors 0 to 28 are explicit. 29 and any other value, including negative ones, produce
        // a SetSubscriptionsGalleryPopupShown. Changing a number changes what that selector value produces.
        return when (selector) {
            // Selectors 0, 1, 2, 4, 5 and 6 handle world sections and their elements. The section
            // cases take WorldFeatureSectionSync and the element cases take
            // WorldFeatureSectionElementSyncer, with 3 placed among them for observing a book.
            0 -> SectionDeleter(scope.get<WorldFeatureSectionSync>(WorldFeatureSectionSync::class))
            1 -> SectionPositionUpdater(scope.get<WorldFeatureSectionSync>(WorldFeatureSectionSync::class))
            2 -> SectionElementSaver(scope.get<WorldFeatureSectionElementSyncer>(WorldFeatureSectionElementSyncer::class))
            3 -> ObserveBookUseCase(scope.get<BookGateway>(BookGateway::class))
            4 -> SectionElementCreator(scope.get<WorldFeatureSectionElementSyncer>(WorldFeatureSectionElementSyncer::class))
            5 -> ElementPositionUpdater(scope.get<WorldFeatureSectionElementSyncer>(WorldFeatureSectionElementSyncer::class))
            6 -> SectionElementDeleter(scope.get<WorldFeatureSectionElementSyncer>(WorldFeatureSectionElementSyncer::class))
            // From 7 onward most cases take a UserGateway. The exceptions are 9, 20, 23 and 24,
            // which take a SubscriptionManager, and 21, which takes a BookGroupGateway.
            7 -> StartupConfigStore(scope.get<UserGateway>(UserGateway::class))
            8 -> StartupConfigSource(scope.get<UserGateway>(UserGateway::class))
            // If SubscriptionManager has no definition in this scope, Koin's get throws here, and
            // the failure propagates to the code that asked the container for this object.
            9 -> SubscriptionStatusChecker(scope.get<SubscriptionManager>(SubscriptionManager::class))
            10 -> DeleteProfile(scope.get<UserGateway>(UserGateway::class))
            11 -> ConfirmRegistration(scope.get<UserGateway>(UserGateway::class))
            12 -> SetUserTag(scope.get<UserGateway>(UserGateway::class))
            13 -> VerifyConfirmationCode(scope.get<UserGateway>(UserGateway::class))
            14 -> GetLibraryAppearance(scope.get<UserGateway>(UserGateway::class))
            15 -> GetLanguage(scope.get<UserGateway>(UserGateway::class))
            16 -> ObserveLanguage(scope.get<UserGateway>(UserGateway::class))
            17 -> ObserveGalleryPopupShown(scope.get<UserGateway>(UserGateway::class))
            18 -> ObserveLibraryAppearance(scope.get<UserGateway>(UserGateway::class))
            19 -> SetLibraryAppearance(scope.get<UserGateway>(UserGateway::class))
            20 -> SubscriptionStatusObserver(scope.get<SubscriptionManager>(SubscriptionManager::class))
            // This is the only case in this factory that depends on BookGroupGateway, so a scope
            // without it fails only for selector 21.
            21 -> UpdateGroupExpansionUseCase(scope.get<BookGroupGateway>(BookGroupGateway::class))
            22 -> ObserveUserTag(scope.get<UserGateway>(UserGateway::class))
            23 -> SubscriptionRestorer(scope.get<SubscriptionManager>(SubscriptionManager::class))
            24 -> SubscriptionCanceller(scope.get<SubscriptionManager>(SubscriptionManager::class))
            25 -> GetGalleryPopupShown(scope.get<UserGateway>(UserGateway::class))
            26 -> SetGalleryPopupShown(scope.get<UserGateway>(UserGateway::class))
            27 -> SetLanguage(scope.get<UserGateway>(UserGateway::class))
            // 28 and the else branch both wrap UserGateway, so a selector past 28 still resolves a
            // UserGateway rather than failing on an unknown number.
            28 -> GetSubscriptionsGalleryPopupShown(scope.get<UserGateway>(UserGateway::class))
            else -> SetSubscriptionsGalleryPopupShown(scope.get<UserGateway>(UserGateway::class))
        }
    }
}
