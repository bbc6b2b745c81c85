/*
 * Koin definition that builds a TransferMapperV2 around the EditTextUtils resolved from the
 * calling scope; any parameters passed at resolution time are ignored.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapperV2
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferMapperV2Definition : Function2<Scope, ParametersHolder, TransferMapperV2> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferMapperV2 =
        TransferMapperV2(scope.get<EditTextUtils>())
}
