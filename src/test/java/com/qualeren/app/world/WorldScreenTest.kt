/*
 * Runs the world list presenter and the feature sections presenter against a temporary ObjectBox
 * store, with the Koin wiring built by hand, and records what each presenter pushes to a fake
 * view. startScreens registers the loaders, savers and syncers in Koin, then saves two features,
 * HISTORY and RELIGION, into a fresh book's world. The API is a proxy that throws on any call, so
 * each step must be served from the store. The presenters answer asynchronously, so each test
 * waits for the recorded list to grow before it asserts.
 */
package com.qualeren.app.world

import com.qualeren.app.idleUntil
import app.core.di.AppDependencies
import app.coroutine.continuation.FlagChecker
import app.sync.WorldFeatureSectionElementSyncer
import app.sync.WorldFeatureSectionSync
import app.world.FeatureLoader
import app.world.SectionCreator
import app.world.SectionElementSaver
import app.world.SectionSaver
import app.world.view.WorldFeatureDialogView
import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter
import app.gateway.BookGateway
import app.prefs.AppPreferences
import app.usecase.ObserveBookUseCase
import app.prefs2.PreferenceFactory
import app.sync.WorldFeatureSync
import app.sync.WorldSyncer
import app.util.AppUtils
import app.sync3.AppearanceFeatureRepository
import app.sync3.BookRepository
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.GroupRepository
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.RelationFeatureRepository
import app.sync3.SceneDao
import app.world.FeatureRemover
import app.world.FeatureSaver
import app.world.WorldByParamsLoader
import app.world.view.WorldView
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionElementRepository
import app.world2.WorldRepository
import com.qualeren.app.presentation.book.world.WorldPresenter
import com.qualeren.app.screenTestModule
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.NoteTagEntity
import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.domain.model.enums.world.WorldFeatureType
import com.qualeren.domain.model.world.WorldFeature
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The world screen's view, as far as the presenter drives it: the features it lists. */
class WorldListView : WorldView {
    /**
     * Holds one entry per addElementsToList call, with the titles in the order given. The tests
     * wait on its size to know that a listing has arrived.
     */
    val shown = mutableListOf<List<String>>()
    override fun addElementsToList(list: List<WorldFeature>) { shown += list.map { it.title } }
    override fun hideProgress() {}
    override fun hideRefresh() {}
    override fun navigateToWorldFeature(worldFeature: WorldFeature, j: Long, str: String, str2: String) {}
    override fun populateData(list: List<WorldFeature>) {}
    override fun showDialogNeedSubscribe() {}
    override fun showProgress() {}
    override fun showWorldFeatureCreationDialog() {}
    override fun showWorldFeatureDeletionDialog(worldFeature: WorldFeature) {}
    override fun vibrate() {}
    override fun requestPermissions() {}
    override fun showMessage(message: String) {}
}

/** The sections screen's view: the section titles of each feature it shows. */
class SectionsView : WorldFeatureDialogView {
    val shown = mutableListOf<List<String>>()
    /**
     * Records the section titles of each feature shown. The last entry is what the screen
     * currently shows.
     */
    override fun showWorldFeature(worldFeature: WorldFeature) { shown += worldFeature.sections.map { it.title } }
    override fun hideProgress() {}
    override fun showProgress() {}
    override fun vibrate() {}
    override fun showMessage(message: String) {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WorldScreenTest {

    /**
     * Gives each test a fresh store. The lazy repositories below read box.store, so they are first
     * touched inside a test, after the rule has run.
     */
    @get:Rule
    val box = TempBoxStore()

    @After
    fun tearDown() {
        stopKoin()
    }

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("world", 0)))
    /**
     * Any method called on this AuthApi throws AssertionError, so a sync path that reaches the
     * network throws instead of returning.
     */
    private val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
        throw AssertionError("no server call expected")
    } as AuthApi
    /**
     * The repositories nest: elements inside sections, sections inside features, features inside
     * worlds. Each level takes the one below it.
     */
    private val sections by lazy { WorldFeatureSectionRepository(box.store, WorldFeatureSectionElementRepository(box.store)) }
    private val features by lazy { WorldFeatureRepository(box.store, sections) }
    private val worlds by lazy { WorldRepository(box.store, features) }
    private val sync by lazy { WorldFeatureSync(features, worlds, preferences, api) }
    /**
     * The first access stores an empty book so that it gets an id. world then points its book
     * relation at that id and is stored as well.
     */
    private val bookEntity by lazy { BookEntity().also { box.store.boxFor(BookEntity::class.java).put(it) } }
    private val world by lazy { WorldEntity().apply { book.targetId = bookEntity.id }.also { box.store.boxFor(WorldEntity::class.java).put(it) } }

    /**
     * Starts the Koin context the screens' collaborators are registered in. The stopKoin call in
     * tearDown lets the next test start it again.
     */
    private fun startScreens() {
        val personality = PersonalityFeatureRepository(box.store)
        val characters = CharacterRepository(
            box.store, AppearanceFeatureRepository(box.store), personality, PersonalityFeatureTypeRepository(box.store, personality),
            RelationFeatureRepository(box.store), CharacterPictureRepository(box.store), context
        )
        val books = BookRepository(box.store, characters, SceneDao(box.store), NoteRepository(box.store, NoteTagRepository(box.store, NoteTagEntity::class.java), context), worlds)
        // worlds, features and sections are the test's own lazy instances. What the tests read
        // back through them is therefore what the screens wrote.
        val syncer = WorldSyncer(worlds, features, sections, books, GroupRepository(box.store, books, worlds), preferences, api)
        val elements = WorldFeatureSectionElementSyncer(WorldFeatureSectionElementRepository(box.store), sections, preferences, context, api, AppDependencies())
        startKoin {
            modules(screenTestModule(), module {
                single { WorldByParamsLoader(syncer) }
                single { FeatureRemover(sync) }
                single { FeatureSaver(sync) }
                single { FeatureLoader(sync) }
                single { FlagChecker(preferences) }
                single { SectionElementSaver(elements) }
                // SectionSaver and SectionCreator each get their own WorldFeatureSectionSync, both
                // built over the same repositories.
                single { SectionSaver(WorldFeatureSectionSync(sections, features, preferences, api)) }
                single { SectionCreator(WorldFeatureSectionSync(sections, features, preferences, api)) }
                // The book the screen watches from its start never changes here.
                single { ObserveBookUseCase(Proxy.newProxyInstance(BookGateway::class.java.classLoader, arrayOf(BookGateway::class.java)) { _, _, _ -> emptyFlow<Any>() } as BookGateway) }
            })
        }
        // Saves HISTORY and then RELIGION through FeatureSaver and blocks until both are stored.
        runBlocking {
            for (type in listOf(WorldFeatureType.HISTORY, WorldFeatureType.RELIGION)) {
                FeatureSaver(sync).fetchResultWith(WorldFeature(title = type.name, worldId = world.id, type = type))
            }
        }
    }

    // Job 11: the world lists the book's features; a default feature the user deletes is only
    // hidden, so the list no longer shows it while the store keeps it; a new one joins the list.
    @Test
    fun worldListsItsFeaturesAndADeletedDefaultOneLeavesTheList() {
        startScreens()
        val presenter = WorldPresenter()
        val view = WorldListView()
        presenter.attachView(view)
        presenter.bookId = bookEntity.id
        presenter.book = AppUtils.toBook(bookEntity)
        presenter.loadData()
        // The result of idleUntil is not asserted here. If no listing arrives, last() below
        // throws.
        idleUntil { view.shown.size == 1 }
        assertEquals(listOf("HISTORY", "RELIGION"), view.shown.last())

        // HISTORY is hidden, not removed. The next listing drops it, while the store still returns
        // both features.
        presenter.deleteFeature(presenter.features.first())
        idleUntil { view.shown.size == 2 }
        assertEquals(listOf("RELIGION"), view.shown.last())
        // Read back from the store, HISTORY comes first with isHidden true, and RELIGION follows
        // with isHidden false.
        assertEquals(listOf(true, false), runBlocking { features.getAll(world.id).map { it.isHidden } })

        // A feature the user creates is stored in the world and listed after the others.
        presenter.createWorldFeature("Dragons")
        // The new feature is listed after RELIGION, and HISTORY stays out of the list.
        idleUntil { view.shown.size == 3 }
        assertEquals(listOf("RELIGION", "Dragons"), view.shown.last())
    }

    // The sections screen adds sections under the titles typed in its dialog and renames the first;
    // the feature shown again lists it under its new title, in its place.
    @Test
    fun aSectionIsAddedAndRenamed() {
        startScreens()
        // This is the world's first stored feature. The later waits count its sections up from
        // none.
        val feature = runBlocking { sync.getFeaturesByWorldId(world.id).first() }
        val presenter = WorldFeatureSectionsPresenter()
        val view = SectionsView()
        presenter.attachView(view)
        presenter.featureId = feature.id
        presenter.loadSections()
        // The test waits for the first showing before creating anything, so each later entry comes
        // from a create.
        idleUntil { view.shown.isNotEmpty() }
        presenter.createSection("Era")
        // Each create shows the feature again, and the size of the last entry tells that the
        // section is in.
        idleUntil { view.shown.last().size == 1 }
        presenter.createSection("Myths")
        idleUntil { view.shown.last().size == 2 }
        // Renames the first section, Era, through the presenter's copy of the feature. The wait is
        // on the title, since the size stays 2.
        presenter.renameWorldFeatureSection(presenter.worldFeature!!.sections.first(), "Age")
        idleUntil { "Age" in view.shown.last() }
        assertEquals(listOf("Age", "Myths"), view.shown.last())
        // In the store as well, the renamed section keeps its place before Myths.
        assertEquals(listOf("Age", "Myths"), runBlocking { sections.getAll(feature.id).map { it.title } })
    }
}
