/*
 * Reads pending transactions from the validation repository, drops those whose description marks
 * them as in-band, and collects the rest into a list. The configuration usage flag gates this
 * read. A second flow cancels every pending transaction of one keyring. It looks up the keyring's
 * URL, cancels each transaction through the validation use case, and logs each outcome. A failed
 * cancellation is logged and does not stop the others.
 */
package fr.lantabex.pulsar.securpass.domain

import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import fr.lantabex.pulsar.securpass.configuration.isUsageEnabled
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassValidationRepository
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionDescriptor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class SecurPassRetrievePendingTransactionsUseCase internal constructor(
    private val validationRepository: SecurPassValidationRepository,
    private val objectMapper: ObjectMapperWrapper,
    private val validationTransactionUseCase: SecurPassValidationTransactionUseCase,
    private val securPassDao: SecurPassDao,
    private val pulsarConfiguration: PulsarConfiguration
) {

    /**
     * transactionId is passed unchanged to the repository. If nothing passes the filter, the
     * result is an empty list.
     */
    private fun retrievePendingTransactions(transactionId: String?): Single<List<SecurPassTransaction>> =
        validationRepository.getPendingTransactions(transactionId)
            // In-band transactions are left out; those without a description are kept.
            .filter {
                // The JSON is parsed as a SecurPassTransactionDescriptor, and only typeTech equal
                // to "in-band" rejects the item. A null descriptionJson gives null, which orTrue
                // turns into keep. An exception thrown while parsing inside filter ends the stream
                // with that error.
                it.descriptionJson
                    ?.let { json ->
                        (objectMapper.readFromStringAs(
                            json,
                            @Suppress("UNCHECKED_CAST")
                            (SecurPassTransactionDescriptor::class.java as Class<Any>)
                        ) as SecurPassTransactionDescriptor).typeTech != "in-band"
                    }
                    .orTrue()
            }
            .toList()
            .doOnError {
                // This only logs the error. The Single still fails with the same error for the
                // subscriber.
                Timber.e(it)
            }

    /**
     * Completes once every cancellation has finished. An error from getKeyringUrl or
     * getPendingTransactionsByKeyring still fails the whole Completable.
     */
    fun retrieveAndCancelPendingTransactionsForKeyring(
        keyring: String
    ): Completable = securPassDao.getKeyringUrl(keyring)
        .flatMapCompletable { keyringAndUrl ->
            validationRepository
                .getPendingTransactionsByKeyring(keyringAndUrl)
                .flatMapCompletable { tx ->
                    validationTransactionUseCase
                        .cancelTransaction(tx.id)
                        .doOnComplete {
                            Timber.i(
                                ("Transaction cancelled " + tx.id).addLogPrefix()
                            )
                        }
                        .onErrorResumeNext {
                            // Turning each failure into completion lets the remaining
                            // cancellations run. It also keeps the outer Completable from failing
                            // because of one transaction.
                            Timber.e(
                                ("Error on transaction ${tx.id} " +
                                            "cancellation : ${it.message}").addLogPrefix()
                            );
                            Completable.complete()
                        }
                }
        }

    /**
     * When usage is disabled, this returns an empty list without calling the repository. A null
     * transactionId is the default.
     */
    fun retrievePendingTransactionsIfEnabled(transactionId: String? = null): Single<List<SecurPassTransaction>> {
        return if (pulsarConfiguration.isUsageEnabled)
            retrievePendingTransactions(transactionId)
        else
            Observable.empty<SecurPassTransaction>().toList()
    }
}
