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

    /**
     * By class name: a temporary join to a screen whose class still waits in held/ (the README
     * names each); navigating there fails until the class compiles.
     */
    @Suppress("UNCHECKED_CAST")
    fun create(fragmentClassName: String, vararg args: Pair<String, Any?>): FragmentScreen =
        FragmentScreen(fragmentClassName) {
            (Class.forName(fragmentClassName).getDeclaredConstructor().newInstance() as Fragment).apply { arguments = bundleOf(*args) }
        }
}
