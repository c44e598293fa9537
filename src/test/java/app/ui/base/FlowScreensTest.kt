package app.ui.base

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import android.os.Looper
import app.screens.ScreenFactory
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.library.LibraryFlowFragment
import com.qualeren.app.ui.fragment.onboarding.OnboardingCreateBookFragment
import com.qualeren.app.ui.fragment.onboarding.OnboardingEnterNameFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.app.ui.fragment.book.scenes.tags.SceneTagsFragment
import com.qualeren.domain.model.Scene
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A flow holding a scene editor, as the book's flow does. */
class SceneEditorHostFlow : FlowFragment() {
    override val initialFlow = ScreenFactory.create(EditSceneFragment::class, "SCENE" to Scene(name = "Opening", bookId = 7L), "BOOK_NAME" to "The Book")
}

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FlowScreensTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    @After
    fun tearDown() = stopKoin().let {}

    // Job 12, from AppActivity: the tag sheet's "edit tags" (EditScenePresenter.editTagsClicked,
    // the view state's "routerNavigateTo" command) opens the tag list inside the editor's flow,
    // and back from it returns to the editor.
    @Test
    fun editTagsOpensTheTagListInTheFlowAndBackReturnsToTheEditor() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        GlobalContext.get().get<AppRouter>().navigateTo(ScreenFactory.create(SceneEditorHostFlow::class))
        shadowOf(Looper.getMainLooper()).idle()
        val flow = activity.supportFragmentManager.findFragmentById(R.id.container) as SceneEditorHostFlow
        val editor = StartTest.screen(activity) as EditSceneFragment

        editor.presenter.editTagsClicked()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(flow, activity.supportFragmentManager.findFragmentById(R.id.container))
        val tags = StartTest.screen(activity) as SceneTagsFragment

        tags.onRefresh()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartTest.screen(activity) is EditSceneFragment)
    }

    // Jobs 2/3, from AppActivity: the library opened for a just-created account hands over to the
    // name screen as a new root flow (LibraryFragment's showBookInfo, "routerNewRootFlow"), and the
    // name screen's skip goes on to the first book's screen.
    @Test
    fun aNewAccountsLibraryOpensTheNameScreenInItsFlow() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        GlobalContext.get().get<AppRouter>().newRootScreen(ScreenFactory.create(LibraryFlowFragment::class, "ACCOUNT_JUST_CREATED" to true))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is FlowFragment)
        val name = StartTest.screen(activity) as OnboardingEnterNameFragment

        name.binding.skipButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartTest.screen(activity) is OnboardingCreateBookFragment)
    }
}
