package fr.lantabex.pulsar.transfer.domain.usecase.common

import fr.lantabex.pulsar.transfer.domain.model.Payee

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface TransferPayeeBaseUseCase {

    /**
     * An IBAN with no matching payee ends in an error.
     */
    fun findPayeeByIban(iban: String): Single<Payee>

    fun updatePayee(payeeToUpdate: Payee): Completable

}
