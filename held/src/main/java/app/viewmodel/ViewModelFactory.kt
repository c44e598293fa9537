/*
 * Builds a view model by finding the initializer registered for exactly the requested class and
 * running it with the given extras; a class with no initializer is an IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.w0_2
import androidx.lifecycle.z0_2

/**
 * Creates a view model for a class that has a matching initializer.
 */
class ViewModelFactory(vararg initializers: ViewModelInitializer) : z0_2 {

    val initializers = initializers

    override fun a(modelClass: Class<*>, extras: ViewModelExtras): w0_2 {
        var viewModel: w0_2? = null
        // Every initializer is checked without stopping early, so if two share a class the last
        // one wins; matching uses ==, so a subclass does not match.
        initializers.forEach {
            if (it.clazz == modelClass) {
                viewModel = it.initializer(extras)
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
