/*
 * Builds the PISP caller, which the login module registers with single so that all its users share
 * one instance.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.sdk.authentication.pisp.PispCaller
import fr.lantabex.pulsar.sdk.configuration.okhttpClientDefault
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*** Definition for the PISP caller. */
internal object PispCallerDefinition : Function2<Scope, ParametersHolder, PispCaller> {
    /**
     * The first argument is the HTTP client bound to the okhttpClientDefault qualifier, chosen
     * explicitly over any other client of that type. The second argument is resolved by type
     * alone.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PispCaller =
        PispCaller(
            scope.get(qualifier = okhttpClientDefault),
            scope.get()
        )
}
