package fr.lantabex.pulsar.securpass.domain.repository

import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.getKeyring
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.getUrl
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.security.Signature

/**
 * Looks up, lists and answers SecurPass transactions across the keyrings stored on the device.
 */
class SecurPassValidationRepository(
    private val securPassSdk: SecurPassSDK,
    private val securPassDao: SecurPassDao
) {

    fun retrieveUpdateTransaction(keyringId: String) =
        run {
            Timber.i(message = addLogPrefix("Retrieve update transaction $keyringId"))
            // Any error from the stored keyring/url lookup ends the chain before the fetch is
            // made.
            securPassDao.getKeyringUrl(keyringId)
                .flatMap { keyringUrl ->
                    securPassSdk.fetchKeyring(
                        keyring = keyringUrl.getKeyring(),
                        url = keyringUrl.getUrl()
                    )
                }
        }

    fun retrieveTransaction(transactionId: String) =
        run {
            Timber.i(addLogPrefix("Retrieve transaction $transactionId"))
            // Every stored keyring's server is searched, and a failing server contributes nothing.
            // The first transaction emitted wins. With no keyrings, or no match anywhere,
            // firstOrError fails with NoSuchElementException.
            securPassDao.getAllKeyrings()
                .flatMap { keyring ->
                    getExistingTransaction(
                        url = keyring.getUrl(),
                        transactionId = transactionId
                    )
                }
                .firstOrError()
        }

    fun cancelTransaction(transactionId: String): Completable {
        Timber.w(addLogPrefix("Cancel transaction $transactionId"))
        return securPassSdk.cancelTransaction(transactionId)
    }

    /**
     * Errors become an empty result, so one unreachable server cannot fail a search that spans
     * several keyrings.
     */
    private fun getExistingTransaction(url: String, transactionId: String) =
        securPassSdk.retrieveKeyringForTransaction(transactionId, url)
            .toObservable()
            .onErrorResumeNext { Observable.empty() }

    /**
     * Find all possible transactions
     *
     * @param transactionId Specific transaction to find, can be null
     * @return All the pending transactions
     */
    fun getPendingTransactions(transactionId: String?) =
        securPassSdk.observeTransactions()
            .flatMap { keyring ->
                val pendingKeyrings = getPendingTransactionsByKeyring(
                    Pair(keyring.serverUrl, keyring.id)
                )

                // With a transactionId, the direct lookup on the same server is merged in. merge
                // does not remove a transaction that also appears in the pending list.
                pendingKeyrings.mergeWith(
                    transactionId?.let { getExistingTransaction(keyring.serverUrl, it) }
                        ?: Observable.empty()
                )
            }

    /**
     * Get all pending transactions for one ROA
     *
     * @param keyring Pair
     * @return Pending transactions for the given ROA
     */
    fun getPendingTransactionsByKeyring(keyring: Pair<String, String>) =
        securPassSdk.fetchKeyringChecked(keyring.getKeyring(), keyring.getUrl())
            .flattenAsObservable { it }


    fun validateTransactionWithCode(transactionId: String, code: String): Completable {
        // The code value itself is deliberately not written to the log.
        Timber.i(addLogPrefix("Validate transaction $transactionId, code"))
        return securPassSdk.validateOtp(code, transactionId)
    }

    fun validateTransactionWithBiometric(transactionId: String, signature: Signature): Completable {
        Timber.i(addLogPrefix("Validate transaction $transactionId, biometric"))
        return securPassSdk.submitSignature(signature, transactionId)
    }
}
