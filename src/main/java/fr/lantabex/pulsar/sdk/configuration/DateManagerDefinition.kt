/*
 * Builds a DateManager with a lambda that returns LocalDate.now() each time it runs, rather than
 * one fixed date.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.date.DateManager
import java.time.LocalDate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DateManagerDefinition : (Scope, ParametersHolder) -> DateManager {

    override fun invoke(scope: Scope, params: ParametersHolder) = DateManager(
        { LocalDate.now() }
    )
}
