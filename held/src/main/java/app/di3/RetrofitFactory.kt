/*
 * Keeps a Koin Module filled once by a dispatched declaration, and creates Retrofit builders whose
 * converter uses a dispatched Json configuration.
 */
package app.di3

import app.dispatch4.LambdaDispatcher
import okhttp3.MediaType
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import retrofit2.Retrofit
import kotlinx.serialization.json.Json
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object RetrofitFactory {

	val json: Module

	init {
		val declaration = LambdaDispatcher(28)
		val module = Module()
		declaration.invoke(module)
		json = module
	}

	/** Builds a Retrofit builder using [httpClient] and the serialization converter. */
	fun createBuilder(serializer: MediaType, httpClient: OkHttpClient): Retrofit.Builder {

		val json = Json { LambdaDispatcher(29).invoke(this) }

		// No base URL is set here, so callers must add one before build().
		return Retrofit.Builder()
			.client(httpClient)
			.addConverterFactory(json.asConverterFactory(serializer))
	}
}
