/*
 * Supplies the payee-creation step for the shared payee-creation base use case by delegating to a
 * repository call that adds the payee and then reloads the payee list.
 */
package fr.lantabex.pulsar.transfer.domain.usecase

import fr.lantabex.pulsar.transfer.domain.model.Payee
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.usecase.common.TransferPayeeCreationBaseUseCase

class PayeeCreationUseCase(transferRepository: TransferRepository) :
    TransferPayeeCreationBaseUseCase(transferRepository) {
  override fun createPayee(payee: Payee) = getRepository().addPayeeAndLoadPayeeListResult(payee)
}
