package fr.lantabex.pulsar.transfer.domain.usecase.common

import fr.lantabex.pulsar.transfer.domain.model.Payee

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface TransferPayeeBaseUseCase {

    /**
     * The payee is nullable, so an IBAN with no matching payee must be handled.
     */
    fun findPayeeByIban(iban: String): Single<Payee?>

    fun updatePayee(payeeToUpdate: Payee): Completable

}
