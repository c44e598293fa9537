package concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher a use case built outside Koin runs on (FactoryGroupTwo 4): IO, as the use cases' own default. */
object DispatcherProvider {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
