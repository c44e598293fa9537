package navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlin.reflect.KClass

/**
 * A screen that opens a new instance of this fragment class with [args] as its arguments; the
 * screen's key is the class name.
 */
fun KClass<out Fragment>.createRecordFor(vararg args: Pair<String, Any?>): FragmentScreen =
    FragmentScreen(java.name) { java.getDeclaredConstructor().newInstance().apply { arguments = bundleOf(*args) } }

fun KClass<out Fragment>.createObjectFor(vararg args: Pair<String, Any?>): FragmentScreen = createRecordFor(*args)

object ScreenFactory {
    fun create(kClass: KClass<out Fragment>, vararg args: Pair<String, Any?>): FragmentScreen = kClass.createRecordFor(*args)
}
