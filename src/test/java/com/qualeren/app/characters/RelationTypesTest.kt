package com.qualeren.app.characters

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import android.os.Looper
import app.messages.SystemMessenger
import app.screens.ScreenFactory
import app.ui.base.FlowFragment
import app.relation.feature.RelationFeatureDeleter
import app.sync3.RelationFeatureTypeRepository
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.EditRelationTypeFragment
import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.RelationFeatureTypeMapper
import io.objectbox.BoxStore
import kotlinx.coroutines.runBlocking
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 10, from AppActivity: a relation type is added on its editor screen; the same name, padded, is refused there;
 * deleted, it takes the relations of its type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RelationTypesTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    /** The editor opens inside a flow, as from the book's screens. */
    class RelationTypeFlow : FlowFragment() {
        override val initialFlow = ScreenFactory.create(EditRelationTypeFragment::class)
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun aTypeIsAddedOnItsScreenAndItsNameRefusedTwice() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val koin = GlobalContext.get()
        val shown = koin.get<SystemMessenger>().messages.openSubscription()
        val types = koin.get<RelationFeatureTypeRepository>().box

        fun add(name: String) {
            koin.get<AppRouter>().navigateTo(ScreenFactory.create(RelationTypeFlow::class))
            shadowOf(Looper.getMainLooper()).idle()
            val screen = StartTest.screen(activity) as EditRelationTypeFragment
            screen.binding.editTextSceneTagName.setText(name)
            screen.binding.buttonSave.performClick()
        }

        add("mentor")
        idleUntil { types.all.any { it.name == "mentor" } }
        assertEquals(1, types.all.count { it.name == "mentor" })

        add(" mentor ")
        var refused: Int? = null
        idleUntil { shown.tryReceive().getOrNull()?.let { refused = it.textRes } != null }
        assertEquals(R.string.property_already_exists, refused)
        assertEquals(1, types.all.count { it.name.trim() == "mentor" })

        // Deleted (the use case the types list and the editor delete with), its relations go too: a
        // relation row would show the type's freed, random name.
        val mentor = types.all.single { it.name == "mentor" }
        val relations = koin.get<BoxStore>().boxFor(RelationFeatureEntity::class.java)
        relations.put(RelationFeatureEntity(sourceUuid = "anna", destinationUuid = "ben").apply { type.target = mentor })
        runBlocking { koin.get<RelationFeatureDeleter>().fetchResultWith(RelationFeatureTypeMapper.toRelationFeatureType(mentor)) }
        assertTrue(relations.all.single().isDeleted)
    }
}
