package app.di3

import util.ListUtils
import app.dispatch2.LottieDelegate
import app.dispatch4.LambdaDispatcher
import okhttp3.MediaType
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import retrofit2.Retrofit
import converter.SerializerConverterFactory

object RetrofitFactory {

	val json: Module

	/**
	 * This runs once, on first access to RetrofitFactory. Every later read of json returns the
	 * same Module.
	 */
	init {
		val declaration = LambdaDispatcher(28)
		val module = Module()
		declaration.invoke(module)
		json = module
	}

	/** Builds a Retrofit builder using [httpClient] and the serialization converter. */
	fun createBuilder(serializer: MediaType, httpClient: OkHttpClient): Retrofit.Builder {

		// This local json shadows the module property and is created anew on every createBuilder
		// call.
		val json = ListUtils.createLazy(LambdaDispatcher(29))

		// No base URL is set here, so callers must set one before build(), which otherwise throws
		// IllegalStateException.
		return Retrofit.Builder()
			.client(httpClient)
			.addConverterFactory(
				SerializerConverterFactory(
					serializer = serializer,
					json = LottieDelegate(json)
				)
			)
	}
}
