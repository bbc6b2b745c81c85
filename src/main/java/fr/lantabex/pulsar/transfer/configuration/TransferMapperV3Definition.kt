/*
 * Koin definition giving a TransferMapperV3 the EditTextUtils found in the calling scope, so
 * EditTextUtils must be defined wherever this is resolved.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapperV3
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferMapperV3Definition : Function2<Scope, ParametersHolder, TransferMapperV3> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferMapperV3 =
        TransferMapperV3(scope.get<EditTextUtils>())
}
