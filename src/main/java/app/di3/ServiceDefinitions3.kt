/*
 * Supplies the objects for a Koin module, each built by one numbered branch of a single factory
 * function. Each branch pulls its dependencies from the same Scope by type, so asking for one
 * object can trigger others in this file. For example, most repositories first need the BoxStore
 * opened by the store-opening helper. Two OkHttp clients are assembled here, one with token
 * authentication and one without, while the Retrofit instances take their configured builders from
 * elsewhere in the scope.
 */
package app.di3

import android.content.SharedPreferences
import app.feature.AppearanceSaveUseCase
import app.feature.DeleteAppearanceFeature
import app.feature.SavePersonalityFeature
import app.feature.UpdatePersonalityFeature
import app.network.ApiInterceptor
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.rating.AppContext
import app.rating.RatingPrompter
import app.relation.feature.RelationFeatureByKeyLoader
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
import app.sync3.SceneDao
import app.util.sharedPreferences
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionElementRepository
import app.world2.WorldRepository
import auth3.TokenAuthenticator
import com.qualeren.data.network.socket.SocketManager
import com.qualeren.data.storage.entity.MyObjectBox
import com.qualeren.data.storage.entity.NoteTagEntity
import io.objectbox.BoxStore
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * One instance stands for one definition, and definitionIndex picks which object invoke builds
 * each time Koin calls it.
 */
internal class ServiceDefinitions3(val definitionIndex: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * Any index outside 0 through 28, including a negative one, falls to the else branch and
     * yields a SceneDao.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (definitionIndex) {
        0 -> AppearanceSaveUseCase(scope.get())
        1 -> DeleteAppearanceFeature(scope.get())
        2 -> SavePersonalityFeature(scope.get(), scope.get())
        3 -> UpdatePersonalityFeature(scope.get(), scope.get())
        4 -> RelationFeatureByKeyLoader(scope.get())
        5 -> TokenAuthenticator(scope.get())
        6 -> {
            val builder = OkHttpClient.Builder()
            // The authenticator is what makes this client differ from index 7, since OkHttp calls
            // it to retry requests answered with 401.
            builder.authenticator(scope.get<TokenAuthenticator>())
            builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            // Interceptors run in the order they are added, so the instance built with 1 sees each
            // request before the one built with 0.
            builder.addInterceptor(ApiInterceptor(scope.get(), 1))
            builder.addInterceptor(ApiInterceptor(scope.get(), 0))
            val context = scope.androidContext()
            var cache: Cache? = null
            try {
                // 10L * 1024 * 1024 is 10,485,760 bytes, which is 10 MiB, and the Long literal
                // keeps the product in Long arithmetic.
                cache = Cache(File(context.cacheDir, "responses"), 10L * 1024 * 1024)
            } catch (e: Exception) {
                // the client works without a response cache
            }
            // If the Cache constructor threw, cache stays null and the client is built with no
            // response caching.
            builder.cache(cache)
            // 60000 ms is 60 seconds, and callTimeout bounds the whole call, including redirects
            // and retries, on top of the three per-phase limits.
            builder.callTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.connectTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.readTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.build()
        }
        7 -> {
            val builder = OkHttpClient.Builder()
            builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            // Only the interceptor built with 0 is added here, so requests from this client skip
            // the one built with 1.
            builder.addInterceptor(ApiInterceptor(scope.get(), 0))
            val context = scope.androidContext()
            var cache: Cache? = null
            try {
                // A separate directory keeps this client's cache files apart from the
                // authenticated client's cache under "responses".
                cache = Cache(File(context.cacheDir, "responses_plain"), 10L * 1024 * 1024)
            } catch (e: Exception) {
                // the client works without a response cache
            }
            builder.cache(cache)
            builder.callTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.connectTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.readTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.build()
        }
        // Both Retrofit instances read the same system property and fall back to the same default,
        // so they differ only in the qualified builder they start from.
        8 -> scope.get<Retrofit.Builder>(StringQualifier("CommonBuilder"))
            .baseUrl(System.getProperty("qualeren.api.url", "https://backend.example:443/api/")).build()
        9 -> scope.get<Retrofit.Builder>(StringQualifier("AuthBuilder"))
            .baseUrl(System.getProperty("qualeren.api.url", "https://backend.example:443/api/")).build()
        10 -> SocketManager(scope.get(), scope.get(), scope.get())
        11 -> AppPreferences(scope.get())
        12 -> PreferenceFactory(scope.get<SharedPreferences>())
        13 -> sharedPreferences(scope.androidContext())
        // All ten arguments are resolved by parameter type, so each one comes from whichever
        // definition provides that type.
        14 -> RatingPrompter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        15 -> AppContext(scope.get())
        // Resolving this also resolves index 17 during the same call. If
        // WorldFeatureSectionElementRepository asked back for WorldFeatureSectionRepository, resolution
        // would recurse without end.
        16 -> WorldFeatureSectionRepository(scope.get<BoxStore>(), scope.get<WorldFeatureSectionElementRepository>())
        17 -> WorldFeatureSectionElementRepository(scope.get<BoxStore>())
        18 -> AppearanceFeatureRepository(scope.get<BoxStore>())
        // Resolving this also resolves index 18 for the AppearanceFeatureRepository argument.
        19 -> AppearanceFeatureTypeRepository(scope.get<BoxStore>(), scope.get<AppearanceFeatureRepository>())
        20 -> BookRepository(scope.get<BoxStore>(), scope.get<CharacterRepository>(), scope.get<SceneDao>(), scope.get<NoteRepository>(), scope.get<WorldRepository>())
        // This needs five other repositories, so building it can in turn resolve indices 18, 27
        // and 28 along with their BoxStore.
        21 -> CharacterRepository(scope.get<BoxStore>(), scope.get<AppearanceFeatureRepository>(), scope.get<PersonalityFeatureRepository>(), scope.get<PersonalityFeatureTypeRepository>(), scope.get<RelationFeatureRepository>(), scope.get<CharacterPictureRepository>(), scope.androidContext())
        // The chain runs through BookRepository at index 20, and from there into
        // CharacterRepository, SceneDao, NoteRepository and WorldRepository.
        22 -> GroupRepository(scope.get<BoxStore>(), scope.get<BookRepository>(), scope.get<WorldRepository>())
        23 -> NoteRepository(scope.get<BoxStore>(), scope.get<NoteTagRepository>(), scope.androidContext())
        // The entity class is passed explicitly rather than resolved from the scope.
        24 -> NoteTagRepository(scope.get<BoxStore>(), NoteTagEntity::class.java)
        // It needs both the object store and AppPreferences from index 11.
        25 -> PreferenceReset(scope.get<BoxStore>(), scope.get<AppPreferences>())
        // A failure opening the store surfaces as an exception from this definition.
        26 -> createBoxStore(scope, parameters)
        27 -> PersonalityFeatureRepository(scope.get<BoxStore>())
        28 -> PersonalityFeatureTypeRepository(scope.get<BoxStore>(), scope.get<PersonalityFeatureRepository>())
        else -> SceneDao(scope.get<BoxStore>())
    }

    // Opens the store in the app's files dir on the model objectbox-processor generates from the
    // entities (MyObjectBox, objectbox-models/default.json).
    private fun createBoxStore(scope: Scope, parameters: ParametersHolder): Any {
        val boxStoreBuilder = MyObjectBox.builder()
        // The store uses this context to place its files in the app's private storage.
        val androidContext = scope.androidContext()
        return boxStoreBuilder
            .androidContext(androidContext)
            .maxSizeInKByte(2097152L)
            .maxReaders(500)
            .build()
    }
}
