/*
 * Returns a fresh SecurPassTransactionTranslator built with no arguments, so neither the scope nor
 * the parameters are consulted when Koin calls it.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransactionTranslatorFactory : (Scope, ParametersHolder) -> SecurPassTransactionTranslator {
    override fun invoke(single: Scope, it: ParametersHolder) = SecurPassTransactionTranslator()
}
