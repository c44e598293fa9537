/*
 * Builds the personality-type stack by hand on a temporary ObjectBox store: two repositories, a
 * sync gateway over them with preferences and a Retrofit AuthApi, and the use cases registered in
 * Koin next to screenTestModule. EditPersonalityPresenter is then driven through a stub
 * PersonalityView whose callbacks write the list and the count into local variables. Results
 * arrive asynchronously, so each step waits with idleUntil on a view callback, a message from
 * SystemMessenger's channel, or the stored entity. Koin is stopped after the test.
 */
package com.qualeren.app.characters

import com.qualeren.app.idleUntil
import android.app.Application
import android.content.Context
import app.book.support.ErrorHandler
import app.core.di.AppDependencies
import app.feature.DeletePersonalityFeatureType
import app.feature.InsertPersonalityType
import app.feature.LoadPersonalityType
import app.feature.ObservePersonalityType
import app.feature.PersonalityTypeFlowUseCase
import app.messages.SystemMessenger
import app.personality.PersonalityView
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.PersonalityFeatureTypeSync
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.personality.EditPersonalityPresenter
import com.qualeren.app.screenTestModule
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import com.qualeren.domain.model.PersonalityFeatureType
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * Job 8: the personality types screen's presenter lists the types, counts a type's live usages, refuses
 * a taken name, renames, and deletes: the four required types survive, a built-in one is queued for
 * the sync, a custom one frees its name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalityTypesTest {
    // Moxy holds its views weakly: the test holds the screen's view, or the GC may drop it under load.
    private var view: Any? = null

    @get:Rule
    val box = TempBoxStore()

    /**
     * Stops the Koin context started inside the test; the .let {} keeps the return type Unit.
     */
    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun typesAreCountedRenamedAndOnlyTheRequiredOnesSurviveDeletion() {
        val store = box.store
        val context = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("personality", 0)))
        val features = PersonalityFeatureRepository(store)
        val types = PersonalityFeatureTypeRepository(store, features)
        val gateway = PersonalityFeatureTypeSync(
            types, features, preferences, Retrofit.Builder().baseUrl("http://localhost/").build().create(AuthApi::class.java)
        )
        // The same instance is put in Koin below, so the subscription the test opens sees messages
        // sent through whatever resolves SystemMessenger.
        val messenger = SystemMessenger(AppDependencies())
        startKoin {
            modules(screenTestModule(), module {
                single<Context> { context }
                single { messenger }
                single { ErrorHandler(context.resources, AppRouter(), preferences) }
                single { PersonalityTypeFlowUseCase(gateway) }
                single { LoadPersonalityType(gateway) }
                single { InsertPersonalityType(gateway) }
                single { ObservePersonalityType(gateway) }
                single { DeletePersonalityFeatureType(gateway) }
            })
        }
        // Ids 1 to 3 are system types with codes 2, 1 and 5, and id 4 is a custom type with code
        // 0. The deletion wait later counts a type whose code lies in 1..4 as kept. So Motivations
        // and Goals are expected to survive, while Talent (5) and Fears (0) are expected to be
        // deleted.
        types.box.put(PersonalityFeatureTypeEntity(id = 1, name = "Motivations", type = 2, system = true))
        types.box.put(PersonalityFeatureTypeEntity(id = 2, name = "Goals", type = 1, system = true))
        types.box.put(PersonalityFeatureTypeEntity(id = 3, name = "Talent", type = 5, system = true))
        types.box.put(PersonalityFeatureTypeEntity(id = 4, name = "Fears", type = 0))
        // A deleted feature (kept until the sync) does not count as a usage.
        features.box.put(PersonalityFeatureEntity(text = "of heights", isDeleted = true).apply { type.targetId = 4 })
        // The gift feature hangs on Talent and the goal feature on Goals; their ids let the end of
        // the test check which features went with their type.
        val gift = features.box.put(PersonalityFeatureEntity(text = "music").apply { type.targetId = 3 })
        val goal = features.box.put(PersonalityFeatureEntity(text = "home").apply { type.targetId = 2 })
        var listed = emptyList<PersonalityFeatureType>()
        var counted: Pair<String, Int>? = null
        val presenter = EditPersonalityPresenter()
        presenter.attachView(object : PersonalityView {
            // The count arrives as the position argument, paired here with the type's name.
            override fun showPersonalityFeature(type: PersonalityFeatureType, position: Int) { counted = type.name to position }
            // Sorting by id makes last() the custom Fears type, id 4.
            override fun showPersonalityFeatures(list: List<PersonalityFeatureType>) { listed = list.sortedBy { it.id } }
            override fun hideProgress() {}
            override fun showProgress() {}
            override fun vibrate() {}
        })
        view = presenter.attachedViews.first()
        // The channel is opened before the rename so the refusal message is not missed; tryReceive
        // below polls it without blocking.
        val shown = messenger.messages.openSubscription()

        presenter.loadPersonality()
        idleUntil { listed.size == 4 }
        val fears = listed.last()
        presenter.getUsagesCount(fears)
        idleUntil { counted != null }
        assertEquals("Fears" to 0, counted)

        // The padded name is expected to clash with the existing Goals.
        presenter.renameFeature(" Goals ", fears, context)
        var refused: Int? = null
        // The let block yields Unit whenever a message was received, so the wait ends on the first
        // message, with its textRes saved in refused.
        idleUntil { shown.tryReceive().getOrNull()?.let { refused = it.textRes } != null }
        assertEquals(R.string.property_already_exists, refused)
        presenter.renameFeature("Phobias", fears, context)
        // The rename changes the shown type at once; its store comes after (a delete before it would be undone).
        idleUntil { types.box.get(4).name == "Phobias" }
        assertEquals("Phobias", listed.last().name)

        // Here drop(1) leaves Motivations alone and deletes Goals, Talent and the renamed Fears.
        // Goals satisfies the wait at once through its code 1; the other two satisfy it only once
        // isDeleted is set.
        for (type in listed.drop(1)) {
            presenter.deleteFeature(type)
            idleUntil { types.box.get(type.id).let { it.isDeleted || it.type in 1L..4L } }
        }
        // Shown again as the screen opens anew.
        presenter.loadPersonality()
        idleUntil { listed.size == 2 }
        // Of the two survivors, only Motivations was never deleted; Goals stays although
        // deleteFeature was called on it.
        assertEquals(listOf(1L, 2L), listed.map { it.id })
        // Talent's row is still in the box and carries the flag for the sync.
        assertTrue(types.box.get(3).needSyncDeletedStatus)
        // A deleted type's features go with it; a required type's stay.
        assertEquals(listOf(true, false), listOf(features.box.get(gift).isDeleted, features.box.get(goal).isDeleted))
        // The custom type's row remains, but under a name other than Phobias, so that name can be
        // taken again.
        assertTrue(types.box.get(4).name != "Phobias")
    }
}
