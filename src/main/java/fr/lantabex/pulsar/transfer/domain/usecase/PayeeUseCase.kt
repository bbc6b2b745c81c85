/*
 * Gives payee operations over the transfer repository, including updating, deleting and looking up
 * by IBAN. Listing runs one path: the repository payee list is filtered down to selectable payees,
 * and the paginated variant then filters that result further by a search label.
 */
package fr.lantabex.pulsar.transfer.domain.usecase

import fr.lantabex.pulsar.transfer.domain.model.Payee
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCategoryTypeEnum
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.usecase.common.TransferPayeeBaseUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class PayeeUseCase(private val transferRepository: TransferRepository) :
    TransferPayeeBaseUseCase {

  /**
   * A payee is selectable only when it is external and its allowed transfer types are not
   * revolving credit alone.
   */
  private fun isSelectablePayee(payee: Payee): Boolean =
      payee.isExternal && !TransferCategoryTypeEnum.isSingleRevolving(payee.allowedTransferTypes)

  override fun updatePayee(payeeToUpdate: Payee): Completable =
      transferRepository.updatePayee(payeeToUpdate)

  /**
   * flatMapCompletable subscribes to every update and completes once all of them complete; an
   * error from any update fails the whole result, and an empty list completes at once.
   */
  fun updatePayees(payeeToUpdate: List<Payee>): Completable {
    return Observable.fromIterable(payeeToUpdate)
        .flatMapCompletable { transferRepository.updatePayee(it) }
  }

  fun loadSelectablePayees(): Single<List<Payee>> {
    return transferRepository.getPayeeList().map { payeeList ->
      payeeList.filter { isSelectablePayee(it) }
    }
  }

  /**
   * The Boolean in the returned pair is always false; a null searchLabel keeps every selectable
   * payee.
   */
  fun loadPayeeListPaginated(
      pageSize: Int,
      pageToLoad: Int,
      searchLabel: String?,
  ): Single<Pair<Boolean, List<Payee>>> {
    return loadSelectablePayees().map { beneficiaryList ->
      Pair(
          false,
          beneficiaryList.filter { beneficiary ->
            searchLabel?.let {
              // A payee matches when any of these fields contains the label, ignoring case, so
              // "fr76" matches the IBAN "FR7630001...".
              listOf(beneficiary.name, beneficiary.bank, beneficiary.iban, beneficiary.id).any {
                  label ->
                label.contains(searchLabel, ignoreCase = true)
              }
            } ?: true
          })
    }
  }

  override fun findPayeeByIban(iban: String): Single<Payee> = transferRepository.getPayee(iban)

  fun deletePayee(payeeIdToDelete: String): Completable =
      transferRepository.deletePayee(payeeIdToDelete)
}
