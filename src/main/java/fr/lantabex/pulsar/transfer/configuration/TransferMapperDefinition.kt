/*
 * Koin definition that builds a TransferMapper from the EditTextUtils resolved in the calling
 * scope; resolution fails if EditTextUtils has no definition.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapper
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferMapperDefinition : Function2<Scope, ParametersHolder, TransferMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferMapper =
        TransferMapper(scope.get<EditTextUtils>())
}
