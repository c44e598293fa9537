package navigation

import androidx.fragment.app.Fragment
import app.screens.ScreenFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlin.reflect.KClass

/**
 * A screen that opens a new instance of this fragment class with [args] as its arguments.
 */
fun KClass<out Fragment>.createRecordFor(vararg args: Pair<String, Any?>): FragmentScreen = ScreenFactory.create(this, *args)

fun KClass<out Fragment>.createObjectFor(vararg args: Pair<String, Any?>): FragmentScreen = createRecordFor(*args)
