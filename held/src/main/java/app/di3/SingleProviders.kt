/*
 * Koin definition reading a SourceHolder: index 0 returns its delegate as UseCase, any other index
 * returns its source as DomainSource, and a mismatched type throws ClassCastException.
 */
package app.di3

import core.UseCase
import domain.DomainSource
import app.ui.holders.SourceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SingleProviders(private val holder: SourceHolder, private val i: Int) :
	Function2<Scope, ParametersHolder, Any?> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (i) {
		0 -> holder.delegate as UseCase
		else -> holder.delegate.source as DomainSource
	}
}
