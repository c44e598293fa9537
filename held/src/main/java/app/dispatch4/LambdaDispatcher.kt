/*
 * Runs one fixed action on a single untyped argument, chosen by an integer set at construction, so
 * one class can serve wherever a one-argument function is expected. Kinds 0 to 10 and 23 pass the
 * argument to another function and return its result. Kind 11 builds an InAppProduct from a
 * ProductOffer, kinds 12 to 21 dismiss a dialog object, and kinds 24 to 28 register Koin
 * definitions into a Module. Kind 22 and the else branch set flags on a kotlinx.serialization
 * JsonBuilder. No state is shared between calls: kind never changes, and each branch works only on
 * the argument it gets, so the opt-in on this line only covers the Koin internal API the
 * registrations use.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.dispatch4

import analytics.metrica.CompositeMetrica
import android.content.res.Resources
import auth3.TokenAuthenticator
import app.billing.InAppProduct
import app.billing.ProductOffer
import com.qualeren.app.observer.AppLifecycleObserver
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.CommonApi
import com.qualeren.data.network.socket.SocketManager
import com.qualeren.data.storage.converter.BookStepsConverter
import com.qualeren.domain.model.BookStep
import app.core.di.AppDependencies
import app.di.AppModuleDefinitions
import app.ui.holders.SourceHolder
import domain.SourceReader
import app.event.EventBus
import files.FileCache
import files.FileRepository
import files.LegacyFilePicker
import gateway.BookGateway
import gateway.BookGroupGateway
import gateway.CharacterPictureGateway
import gateway.ExportTarget
import gateway.SessionStore
import gateway.SettingsStore
import app.gateway.UserGateway
import java.math.BigDecimal
import java.math.RoundingMode
import app.messages.SystemMessenger
import app.notification.NotificationChannelSetup
import permissions.CameraAudioStoragePermissions
import permissions.CameraStoragePermissions
import permissions.MediaImagesPermission
import preferences.AppPreferences
import preferences.UserPreferences
import app.di3.ClientFactories
import app.di3.ServiceDefinitions
import app.di3.ServiceDefinitions3
import app.di3.SingleProviders
import kotlinx.serialization.json.JsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import app.book.support.ErrorHandler
import app.sync.AppearanceFeatureSync
import app.sync.AppearanceFeatureTypeSync
import app.sync.AuthManager
import app.sync.CharacterSyncManager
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
import usecase.UseCase
import yads.ai1
import yads.xn0
import yads.xz0
import yads.y01
import yads.y41
import yads.y61
import yads.yl1
import yads.zf1
import yads.zh_2
import yads.zk1
import yads.zn1
import yads.zz0

/**
 * Runs one of several merged lambdas, chosen by [kind].
 */
class LambdaDispatcher(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * Nothing checks the argument until a branch casts it. A value of the wrong type makes that
     * cast throw, and so does null, because every cast here is to a non-null type. Only kinds 0, 6
     * and 7 hand the argument on uncast. Kinds 12 to 22 and 24 and up return Unit, and the other
     * kinds return the result of the callee or of the builder. Matching each kind to the right
     * argument type is left entirely to the caller.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Kinds 1 to 5, 9 and 10 require a String and kind 8 requires an ai1, so for them the
            // cast rejects any other type before the callee runs.
            0 -> xn0.a(value)
            1 -> xz0.a(value as String)
            2 -> y01.a(value as String)
            3 -> y41.a(value as String)
            4 -> y61.a(value as String)
            5 -> yl1.a(value as String)
            6 -> zf1.a(value)
            7 -> zh_2.a(value)
            8 -> zk1.a(value as ai1)
            9 -> zn1.a(value as String)
            10 -> zz0.a(value as String)
            11 -> {
                // The InAppProduct takes every field from the offer or its productDetails as it
                // is, with title becoming name. Only the price is transformed.
                val source = value as ProductOffer
                val detailsObj = source.productDetails
                val sku = detailsObj.productId
                val title = detailsObj.title
                val description = detailsObj.description
                val type = detailsObj.productType
                val currency = source.currencyCode
                val period = source.period
                val trialPeriod = source.freeTrialPeriod
                // The amount below is computed in two steps. setScale(2, HALF_UP) on a whole
                // micros count only appends two zero decimals, and divide with a rounding mode
                // keeps that scale of 2, so all the rounding happens in the division. For example,
                // 1_990_000 gives 1.99 and 1_235_000 gives 1.235, which rounds to 1.24. Likewise
                // 1_225_000 gives 1.22, because HALF_EVEN sends ties to the even last digit.
                val priceMicros = source.priceMicros
                // Price comes in micros; convert to currency units with two decimals
                val amount = BigDecimal(priceMicros).setScale(2, RoundingMode.HALF_UP).divide(BigDecimal(1_000_000L), RoundingMode.HALF_EVEN)

                // cost always has scale 2, which matters for BigDecimal.equals, where 1.9 and 1.90
                // are not equal. rawJson holds whatever text the details object's toString
                // returns.
                InAppProduct(
                    sku = sku,
                    type = type,
                    name = title,
                    description = description,
                    currency = currency,
                    cost = amount,
                    period = period,
                    trialPeriod = trialPeriod,
                    rawJson = detailsObj.toString()
                )
            }
            12 -> {
                // Kinds 12 to 21 have identical bodies: each casts the argument to g.j_2, calls
                // dismiss on it and returns Unit. A change meant for all of them must be repeated
                // in all ten branches.
                val dialog = value as g.j_2
                dialog.dismiss()
                Unit
            }
            13 -> {
                val dialog = value as g.j_2
                dialog.dismiss()
                Unit
            }
            14 -> {
                val dialog = value as g.j_2
                dialog.dismiss()
                Unit
            }
            15 -> {
                val dialog = value as g.j_2
                dialog.dismiss()
                Unit
            }
            16 -> {
                val dialog = value as g.j_2
                dialog.dismiss()
                Unit
            }
            17 -> {
                val dialog = value as g.j_2
                dialog.dismiss()
                Unit
            }
            18 -> {
                val dialog = value as g.j_2
                dialog.dismiss()
                Unit
            }
            19 -> {
                val dialog = value as g.j_2
                dialog.dismiss()
                Unit
            }
            20 -> {
                val dialog = value as g.j_2
                dialog.dismiss()
                Unit
            }
            21 -> {
                val dialog = value as g.j_2
                dialog.dismiss()
                Unit
            }
            // Kind 22 sets only ignoreUnknownKeys. The else branch takes the same type and sets
            // both encodeDefaults and ignoreUnknownKeys.
            22 -> {
                // The cast local shadows the parameter and changes the builder in place. The
                // branch returns Unit, so the caller only sees the effect through its own
                // reference to the builder.
                val value = value as JsonBuilder
                value.ignoreUnknownKeys = true
                Unit
            }
            // Kind 23 returns whatever BookStepsConverter.formatStep produces for the step.
            23 -> BookStepsConverter.formatStep(value as BookStep)
            24 -> {
                val value = value as Module

                // Kinds 24 to 28 take a Module and index one definition per class. Every
                // Kind.Singleton definition is wrapped in SingleInstanceFactory, and every
                // Kind.Factory one in FactoryInstanceFactory, so change both together. Kind 24 uses
                // AppModuleDefinitions 13 and 14.
                val year = AppModuleDefinitions(13)
                // Every entry from here on has the same shape: a BeanDefinition of scope qualifier
                // _root_, bound class, optional qualifier, definition object and kind, whose
                // factory indexPrimaryType then binds to that class in the module. The definition
                // objects are only built here, not run. Koin runs them when the type is first
                // requested for a Singleton, or on each request for a Factory.
                val type = CommonApi::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type, null, year, Kind.Singleton)))

                val toArray = AppModuleDefinitions(14)
                val toArray2 = AuthApi::class
                // CommonApi and AuthApi are both Singletons, so each resolves to one shared
                // instance per Koin container.
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), toArray2, null, toArray, Kind.Singleton)))
                Unit
            }
            25 -> {
                val value = value as Module

                // Resources and AppLifecycleObserver are the only Factory entries in this kind, so
                // each request for them builds a new instance. The other thirteen entries are
                // Singletons. Kind 24 uses AppModuleDefinitions 13 and 14, and this kind uses 15
                // to 29 once each, so every index backs exactly one bound class.
                val singleProviders = AppModuleDefinitions(22)
                val type = Resources::class
                value.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(named("_root_"), type, null, singleProviders, Kind.Factory)))

                val factory4 = AppModuleDefinitions(29)
                val kClass = AppLifecycleObserver::class
                value.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(named("_root_"), kClass, null, factory4, Kind.Factory)))

                // SystemMessenger is the only entry here backed by ServiceDefinitions, and it uses
                // index 0. Kind 26 uses indexes 1 to 22.
                val singleProviders2 = ServiceDefinitions(0)
                val type2 = SystemMessenger::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type2, null, singleProviders2, Kind.Singleton)))

                val singleProviders3 = AppModuleDefinitions(15)
                val kClass2 = ErrorHandler::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), kClass2, null, singleProviders3, Kind.Singleton)))

                val factory6 = AppModuleDefinitions(16)
                val value2 = EventBus::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), value2, null, factory6, Kind.Singleton)))

                val single7 = AppModuleDefinitions(17)
                val kClass3 = AppDependencies::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), kClass3, null, single7, Kind.Singleton)))

                val singleProviders5 = AppModuleDefinitions(18)
                val kClass4 = NotificationChannelSetup::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), kClass4, null, singleProviders5, Kind.Singleton)))

                val singleProviders6 = AppModuleDefinitions(19)
                val kClass5 = LegacyFilePicker::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), kClass5, null, singleProviders6, Kind.Singleton)))

                val factory = AppModuleDefinitions(20)
                val kClass6 = FileRepository::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), kClass6, null, factory, Kind.Singleton)))

                val factory2 = AppModuleDefinitions(21)
                val kClass7 = FileCache::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), kClass7, null, factory2, Kind.Singleton)))

                val factory3 = AppModuleDefinitions(23)
                val factory5 = MediaImagesPermission::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), factory5, null, factory3, Kind.Singleton)))

                val singleProviders7 = AppModuleDefinitions(24)
                val kClass8 = CameraStoragePermissions::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), kClass8, null, singleProviders7, Kind.Singleton)))

                val single2 = AppModuleDefinitions(25)
                val kClass9 = CameraAudioStoragePermissions::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), kClass9, null, single2, Kind.Singleton)))

                val singleProviders8 = AppModuleDefinitions(26)
                val kClass10 = AppPreferences::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), kClass10, null, singleProviders8, Kind.Singleton)))

                val factory7 = AppModuleDefinitions(27)
                val kClass11 = UserPreferences::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), kClass11, null, factory7, Kind.Singleton)))

                val factory8 = AppModuleDefinitions(28)
                val metricaKClass = CompositeMetrica::class
                // This is the same registration as the others, only split into named locals, and
                // CompositeMetrica is a Singleton like the rest of this block.
                val metricaBeanDefinition = BeanDefinition(named("_root_"), metricaKClass, null, factory8, Kind.Singleton)
                value.indexPrimaryType(SingleInstanceFactory(metricaBeanDefinition))

                Unit
            }

            26 -> {
                val value = value as Module

                // Kind 26 registers twenty-two Singletons, all backed by ServiceDefinitions, and
                // the indexes run 11, 3, 6, 7 and onward rather than in order. The index passed,
                // not the line's position, decides which provider backs a class. Swapping two
                // indexes therefore binds each of those classes to a different provider.
                val singleProviders = ServiceDefinitions(11)
                val type = BookGateway::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type, null, singleProviders, Kind.Singleton)))

                val singleProviders2 = ServiceDefinitions(3)
                val type2 = BookGroupGateway::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type2, null, singleProviders2, Kind.Singleton)))

                val factory = ServiceDefinitions(6)
                val type3 = ExportTarget::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type3, null, factory, Kind.Singleton)))

                val singleProviders3 = ServiceDefinitions(7)
                val type4 = UserGateway::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type4, null, singleProviders3, Kind.Singleton)))

                val single = ServiceDefinitions(8)
                val type5 = AuthManager::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type5, null, single, Kind.Singleton)))

                val single2 = ServiceDefinitions(9)
                val type6 = CharacterSyncManager::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type6, null, single2, Kind.Singleton)))

                val singleProviders4 = ServiceDefinitions(10)
                val type7 = PersonalityFeatureSync::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type7, null, singleProviders4, Kind.Singleton)))

                val singleProviders5 = ServiceDefinitions(12)
                val type8 = PersonalityFeatureTypeSync::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type8, null, singleProviders5, Kind.Singleton)))

                val single4 = ServiceDefinitions(13)
                val type9 = AppearanceFeatureSync::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type9, null, single4, Kind.Singleton)))

                val single5 = ServiceDefinitions(14)
                val type10 = AppearanceFeatureTypeSync::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type10, null, single5, Kind.Singleton)))

                val single6 = ServiceDefinitions(15)
                val type11 = SceneSyncManager::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type11, null, single6, Kind.Singleton)))

                val single7 = ServiceDefinitions(16)
                val typeNote = NoteSync::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), typeNote, null, single7, Kind.Singleton)))

                val single8 = ServiceDefinitions(17)
                val typeStory = StoryQueryRepository::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), typeStory, null, single8, Kind.Singleton)))

                val singleProviders8 = ServiceDefinitions(18)
                val typeA = RelationFeatureSync::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), typeA, null, singleProviders8, Kind.Singleton)))

                val singleProviders9 = ServiceDefinitions(19)
                val typeB = RelationFeatureTypeSync::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), typeB, null, singleProviders9, Kind.Singleton)))

                val genericAs = ServiceDefinitions(20)
                val typeJ = SubscriptionManager::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), typeJ, null, genericAs, Kind.Singleton)))

                val singleProviders11 = ServiceDefinitions(21)
                val type2x = CharacterPictureGateway::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type2x, null, singleProviders11, Kind.Singleton)))

                val single12 = ServiceDefinitions(22)
                val type3x = SettingsStore::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type3x, null, single12, Kind.Singleton)))

                // SessionStore, WorldFeatureSectionSync, WorldFeatureSectionElementSyncer and
                // SyncManager are registered last but take the low indexes 1, 2, 4 and 5.
                val single13 = ServiceDefinitions(1)
                val type4x = SessionStore::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type4x, null, single13, Kind.Singleton)))

                val single14 = ServiceDefinitions(2)
                val type5x = WorldFeatureSectionSync::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type5x, null, single14, Kind.Singleton)))

                val single15 = ServiceDefinitions(4)
                val type6x = WorldFeatureSectionElementSyncer::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type6x, null, single15, Kind.Singleton)))

                val single16 = ServiceDefinitions(5)
                val type7x = SyncManager::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type7x, null, single16, Kind.Singleton)))

                Unit
            }

            27 -> {
                val value = value as Module

                // Both definitions share one holder
                val domainHolder = SourceHolder(UseCase(12))
                // SingleProviders receives the shared holder plus an index: 0 backs the UseCase
                // entry and 1 backs the SourceReader entry. The holder is created inside this
                // branch, so each invoke with kind 27 wraps a new UseCase(12) in a fresh holder,
                // and two modules built this way get separate holders.
                val single = SingleProviders(domainHolder, 0)
                val type = UseCase::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type, null, single, Kind.Singleton)))

                val single2 = SingleProviders(domainHolder, 1)
                val kClass = SourceReader::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), kClass, null, single2, Kind.Singleton)))
                Unit
            }

            28 -> {
                val value = value as Module

                // TokenAuthenticator has no qualifier and is backed by ServiceDefinitions3 index
                // 5. This kind uses indexes 5 to 10 of that class once each.
                val factory2 = ServiceDefinitions3(5)
                val type = TokenAuthenticator::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), type, null, factory2, Kind.Singleton)))

                // The two OkHttpClient entries use the same class and differ only by the qualifier
                // strings "AuthClient" and "CommonClient". The same holds for the two
                // Retrofit.Builder entries and the two Retrofit entries below. Clients and
                // builders are Factory entries, while both Retrofit entries, TokenAuthenticator
                // and SocketManager are Singleton.
                val qualifier = named("AuthClient")
                val clientFactory = ServiceDefinitions3(6)
                val factories3 = OkHttpClient::class
                // Callers must ask for OkHttpClient with named("AuthClient") or
                // named("CommonClient"). A request without a qualifier matches neither entry,
                // because both are registered under one.
                value.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(named("_root_"), factories3, qualifier, clientFactory, Kind.Factory)))

                val commonClientQualifier = named("CommonClient")
                val commonClientFactory = ServiceDefinitions3(7)
                val factories = OkHttpClient::class
                value.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(named("_root_"), factories, commonClientQualifier, commonClientFactory, Kind.Factory)))

                // The JSON media type is parsed once here and passed to both ClientFactories,
                // which differ only by index: 0 for CommonBuilder and 1 for AuthBuilder.
                val value2 = "application/json".toMediaType()
                val qualifier2 = named("CommonBuilder")
                val factory4 = ClientFactories(value2, 0)
                val type2 = Retrofit.Builder::class
                value.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(named("_root_"), type2, qualifier2, factory4, Kind.Factory)))

                val qualifier3 = named("AuthBuilder")
                val factory = ClientFactories(value2, 1)
                val type3 = Retrofit.Builder::class
                value.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(named("_root_"), type3, qualifier3, factory, Kind.Factory)))

                val qualifier5 = named("CommonRetrofit")
                val factory5 = ServiceDefinitions3(8)
                val factories5 = Retrofit::class
                // Each Retrofit qualifier yields one shared instance per Koin container.
                // CommonRetrofit is backed by ServiceDefinitions3 index 8 and AuthRetrofit by
                // index 9.
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), factories5, qualifier5, factory5, Kind.Singleton)))

                val qualifier6 = named("AuthRetrofit")
                val factory3 = ServiceDefinitions3(9)
                val factories2 = Retrofit::class
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), factories2, qualifier6, factory3, Kind.Singleton)))

                val factory6 = ServiceDefinitions3(10)
                val manager = SocketManager::class
                // SocketManager is the last entry here and has no qualifier. It is backed by
                // ServiceDefinitions3 index 10.
                value.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), manager, null, factory6, Kind.Singleton)))

                Unit
            }

            else -> {
                // Every kind not listed above lands here, including 29 and higher or any negative
                // number. An unexpected kind does not fail on its own; it fails only when value is
                // not a JsonBuilder.
                val value = value as JsonBuilder
                // With encodeDefaults, the resulting Json writes properties even when they still
                // hold their default values. With ignoreUnknownKeys, decoding skips input keys
                // that have no matching property instead of throwing.
                value.encodeDefaults = true
                value.ignoreUnknownKeys = true
                Unit
            }
        }
    }
}
