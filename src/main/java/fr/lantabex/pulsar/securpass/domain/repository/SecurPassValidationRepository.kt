/*
 * Gives access to SecurPass transactions for validation: fetching a keyring's update transaction,
 * finding a transaction by id, listing pending transactions, cancelling, and validating by PIN or
 * biometric signature. The id lookups take keyrings and their server URLs from SecurPassDao, while
 * the pending listing takes them from the SDK. Every method delegates to SecurPassSDK and returns
 * an Rx type, and most of them log the id first.
 */
package fr.lantabex.pulsar.securpass.domain.repository

import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.keyring
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.url
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.security.Signature

class SecurPassValidationRepository internal constructor(
    private val securPassSdk: SecurPassSDK,
    private val securPassDao: SecurPassDao
) {

    fun retrieveUpdateTransaction(keyringId: String) =
        run {
            Timber.i(message = "Retrieve update transaction $keyringId".addLogPrefix())
            // The keyring's server URL is read from the DAO first, then passed with the keyring to
            // the SDK. A DAO error fails the whole call.
            securPassDao.getKeyringUrl(keyringId)
                .flatMap { keyringUrl ->
                    securPassSdk.retrieveUpdateTransaction(
                        keyringId = keyringUrl.keyring,
                        remoteServerUrl = keyringUrl.url
                    )
                }
        }

    fun retrieveTransaction(transactionId: String) =
        run {
            Timber.i("Retrieve transaction $transactionId".addLogPrefix())
            // Asks every stored keyring's server for the id. Failing servers are skipped, and
            // firstOrError keeps whichever result arrives first. It errors only when no server
            // returns the transaction.
            securPassDao.getAllKeyrings()
                .flatMap { keyring ->
                    getExistingTransaction(
                        url = keyring.url,
                        transactionId = transactionId
                    )
                }
                .firstOrError()
        }

    fun cancelTransaction(transactionId: String): Completable {
        Timber.w("Cancel transaction $transactionId".addLogPrefix())
        return securPassSdk.cancelTransaction(transactionId)
    }

    /**
     * Turns any error into an empty stream, so that a single unreachable server or unknown id does
     * not end a search across several keyrings.
     */
    private fun getExistingTransaction(url: String, transactionId: String) =
        securPassSdk.retrieveExistingTransactionById(transactionId, url)
            .toObservable()
            .onErrorResumeNext { Observable.empty() }

    /**
     * Find all possible transactions
     *
     * @param transactionId Specific transaction to find, can be null
     * @return All the pending transactions
     */
    fun getPendingTransactions(transactionId: String?) =
        securPassSdk.retrieveAllKeyringsForTransaction()
            .flatMap { keyring ->
                val pendingKeyrings = getPendingTransactionsByKeyring(
                    Pair(keyring.serverUrl, keyring.id)
                )

                // For each keyring, the pending list is merged with the requested transaction
                // looked up on the same server. When transactionId is null, only the pending list
                // is emitted.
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
        securPassSdk.retrievePendingTransactionsByKeyringId(keyring.keyring, keyring.url)
            .flattenAsObservable { it }


    fun validateTransactionWithCode(transactionId: String, code: String): Completable {
        // The log records the transaction id and the validation mode, but not the code.
        Timber.i("Validate transaction $transactionId, code".addLogPrefix())
        return securPassSdk.validatePin(code, transactionId)
    }

    fun validateTransactionWithBiometric(transactionId: String, signature: Signature): Completable {
        // The signature object comes prepared from the caller and is passed unchanged to the SDK
        // together with the transaction id.
        Timber.i("Validate transaction $transactionId, biometric".addLogPrefix())
        return securPassSdk.validateBiometric(signature, transactionId)
    }
}
