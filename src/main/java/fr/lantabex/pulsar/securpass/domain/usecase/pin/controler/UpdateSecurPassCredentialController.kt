package fr.lantabex.pulsar.securpass.domain.usecase.pin.controler

import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.domain.exceptions.WrongCurrentPinException
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassCleanStateHelper
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassEnrolmentRepository
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassStateRepository
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassValidationRepository

import io.reactivex.rxjava3.core.Completable

/**
 * Pin or Fingerprint update Controller class.
 * Used to validate or update the user secret.
 *
 * @param enrolmentRepository
 * @param stateRepository
 * @param securPassCleanStateHelper
 * @param validationRepository Access to securPass SDK
 */
class UpdateSecurPassCredentialController internal constructor(
    private val enrolmentRepository: SecurPassEnrolmentRepository,
    private val stateRepository: SecurPassStateRepository,
    private val securPassCleanStateHelper: SecurPassCleanStateHelper,
    private val validationRepository: SecurPassValidationRepository
) {

    /**
     * Set only by validateUpdate, once the update transaction is retrieved. Using enrollPublicKey,
     * updatePin or transactionRef before that throws.
     */
    private lateinit var securPassTransaction: SecurPassTransaction
    val transactionRef: String
        get() = securPassTransaction.keyringId

    /**
     * register the given public key
     * @param publicKey The public Key
     */
    fun enrollPublicKey(publicKey: ByteArray?): Completable =
        Completable.defer {
            // A null key registers nothing and completes.
            publicKey?.let { enrolmentRepository.registerFingerprintDevice(it, securPassTransaction.id) }
                ?: Completable.complete()
        }

    /**
     * register the given pin Code
     * @param code The Securpass pin Code
     */
    fun updatePin(code: String): Completable {
        // Deferred so the transaction id is read at subscription, after validateUpdate has set it.
        return Completable.defer {
            enrolmentRepository.registerPin(code, securPassTransaction.id)
        }
    }

    /**
     * Retrieve the update transaction and validates it with
     * given pin Code
     *
     * @param code  The SecurPass pin to validate
     */
    fun validateUpdate(code: String): Completable {
        // Deferred so the status and transaction are fetched again on every subscription.
        return Completable.defer {
            stateRepository.loadStatus()
                .flatMap { status ->
                    validationRepository.retrieveUpdateTransaction(status.getSecurPassId())
                }
                .flatMapCompletable { transaction ->
                    securPassTransaction = transaction
                    // The transaction is stored before the code is checked, so it stays set even
                    // when validation fails.
                    validationRepository
                        .validateTransactionWithCode(transaction.id, code)
                }
                .doOnError { error ->
                    if (error is WrongCurrentPinException && error.remainingTest <= 0) {
                        // With no attempts left the stored SecurPass state is cleared. The error
                        // still reaches the subscriber.
                        securPassCleanStateHelper.clearSecurPassState()
                    }
                }
        }
    }
}
