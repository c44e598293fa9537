package app.screens

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlin.reflect.KClass

/**
 * Builds the router's screen for a fragment class; the pairs become the fragment's arguments.
 */
object ScreenFactory {

    fun create(fragmentClass: KClass<out Fragment>, vararg args: Pair<String, Any?>): FragmentScreen =
        FragmentScreen(fragmentClass.java.name) {
            fragmentClass.java.getDeclaredConstructor().newInstance().apply { arguments = bundleOf(*args) }
        }
}
