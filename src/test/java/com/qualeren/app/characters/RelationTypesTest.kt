package com.qualeren.app.characters

import com.qualeren.app.idleUntil
import android.app.Application
import android.content.Context
import app.book.support.ErrorHandler
import app.core.di.AppDependencies
import app.messages.SystemMessenger
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.relation.feature.CharacterUsageCounter
import app.relation.feature.RelationFeatureByIdLoader
import app.relation.feature.RelationFeatureDeleter
import app.relation.feature.RelationFeatureLoader
import app.relation.feature.RelationFeatureObserver
import app.relation.feature.RelationFeatureSaver
import app.relation.feature.RelationFeatureUpdater
import app.relation.view.RelationFeatureListView
import app.sync.RelationFeatureTypeSync
import app.sync3.RelationFeatureRepository
import app.sync3.RelationFeatureRepository2
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter
import com.qualeren.app.presentation.book.characters.edit.relation.type.RelationTypesPresenter
import com.qualeren.app.screenTestModule
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.domain.model.RelationFeatureType
import kotlinx.coroutines.launch
import moxy.presenterScope
import navigation.AppRouter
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
import retrofit2.Retrofit

/** Job 10: relation types are added and deleted through their two presenters; a taken name is refused, a deleted one free again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RelationTypesTest {
    // Moxy holds its views weakly: the test holds the screen's view, or the GC may drop it under load.
    private var view: Any? = null

    @get:Rule
    val box = TempBoxStore()

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun aTypeIsAddedItsNameRefusedTwiceAndFreedByDeletion() {
        val store = box.store
        val context = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("relation-types", 0)))
        val relations = RelationFeatureRepository(store)
        val gateway = RelationFeatureTypeSync(
            RelationFeatureRepository2(store, relations), relations, preferences,
            Retrofit.Builder().baseUrl("http://localhost/").build().create(AuthApi::class.java)
        )
        val messenger = SystemMessenger(AppDependencies())
        startKoin {
            modules(screenTestModule(), module {
                single<Context> { context }
                single { messenger }
                single { ErrorHandler(context.resources, AppRouter(), preferences) }
                single { RelationFeatureObserver(gateway) }
                single { RelationFeatureDeleter(gateway) }
                single { CharacterUsageCounter(gateway) }
                single { RelationFeatureSaver(gateway) }
                single { RelationFeatureUpdater(gateway) }
                single { RelationFeatureLoader(gateway) }
                single { RelationFeatureByIdLoader(gateway) }
            })
        }
        var listed = emptyList<String>()
        val list = RelationTypesPresenter()
        list.attachView(object : RelationFeatureListView {
            override fun vibrate() {}
            override fun showProgress() {}
            override fun hideProgress() {}
            override fun showRelationTypes(p0: List<RelationFeatureType>) { listed = p0.map { it.name } }
            override fun showRelationTypeDeleteDialog(p0: RelationFeatureType, p1: Int) {}
        })
        view = list.attachedViews.first()
        list.presenterScope.launch { list.loadRelationTypes() }
        val shown = messenger.messages.openSubscription()

        fun add(name: String) = EditRelationTypePresenter().apply { relationFeatureType.name = name; addOrUpdateClicked() }
        add("mentor")
        idleUntil { listed == listOf("mentor") }
        assertEquals(listOf("mentor"), listed)

        add(" mentor ")
        var refused: Int? = null
        idleUntil { shown.tryReceive().getOrNull()?.let { refused = it.textRes } != null }
        assertEquals(R.string.property_already_exists, refused)

        list.onDeletingConfirmed(list.relationTypes!!.single())
        idleUntil { listed.isEmpty() }
        add("mentor")
        idleUntil { listed == listOf("mentor") }
        assertEquals(listOf("mentor"), listed)
    }
}
