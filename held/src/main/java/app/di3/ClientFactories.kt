/*
 * Koin definition returning a Retrofit builder over a named OkHttpClient, with serializer as the
 * media type of the converter.
 */
package app.di3

import okhttp3.MediaType
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal class ClientFactories(private val serializer: MediaType, private val i: Int) :
	Function2<Scope, ParametersHolder, Any?> {
	/**
	 * Index 0 selects the "CommonClient" binding, and any other index selects "AuthClient".
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (i) {
		0 -> RetrofitFactory.createBuilder(
			serializer,
			scope.get<OkHttpClient>(StringQualifier("CommonClient"))
		)

		else -> RetrofitFactory.createBuilder(
			serializer,
			scope.get<OkHttpClient>(StringQualifier("AuthClient"))
		)
	}
}
