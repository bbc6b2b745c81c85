/*
 * Supplies a boolean add-account flag to Koin lookups, building a new parameter holder that wraps
 * it each time it is invoked.
 */
package fr.lantabex.pulsar.transfer.configuration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class AddAccountParameters(
    private val isAddAccount: Boolean
): () -> ParametersHolder {

    override fun invoke(): ParametersHolder = parametersOf(isAddAccount)
}
