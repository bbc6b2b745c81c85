/*
 * Koin definition whose every invocation constructs a fresh PhoneNumberFormatterWrapper, taking
 * nothing from the scope and ignoring any parameters supplied at resolution.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.utils.PhoneNumberFormatterWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhoneNumberFormatterWrapperDefinition : Function2<Scope, ParametersHolder, PhoneNumberFormatterWrapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneNumberFormatterWrapper =
        PhoneNumberFormatterWrapper()
}
