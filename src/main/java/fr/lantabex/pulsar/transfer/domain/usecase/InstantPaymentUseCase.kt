/*
 * Passes reads and updates of instant-payment debtor settings straight to the transfer repository
 * and returns its Rx streams unchanged, without caching or transforming anything.
 */
package fr.lantabex.pulsar.transfer.domain.usecase

import fr.lantabex.pulsar.transfer.domain.model.TransferDebtorSettings
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class InstantPaymentUseCase(private val transferRepository: TransferRepository) {
  fun updateDebtorSettings(debtor: TransferDebtorSettings): Completable =
      transferRepository.updateInstantPaymentDebtor(debtor)

  fun loadDebtorSettings(): Single<List<TransferDebtorSettings>> =
      transferRepository.getTransferDebtorSettingsList()
}
