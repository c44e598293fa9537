package app.di2

import androidx.fragment.app.FragmentFactory
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StateFactoryTest {

    // The module is built by hand from Koin's BeanDefinition and instance factory; it must be
    // found the way Koin's own get() looks it up (root scope, primary type) and stay one instance.
    @Test
    fun moduleGivesOneKoinFragmentFactoryFromTheRootScope() {
        val koin = koinApplication { modules(StateFactory.moduleRegistry) }.koin
        val factory = koin.get<FragmentFactory>()
        assertTrue(factory is KoinFragmentFactory)
        assertSame(factory, koin.get<FragmentFactory>())
    }
}
