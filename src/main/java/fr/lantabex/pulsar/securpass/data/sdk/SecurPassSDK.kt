/*
 * Declares the SecurPass operations the app uses: listing keyrings, looking up and ending
 * transactions, validating an activation code, OTP, biometric signature or PIN, registering the
 * terminal and a factor, and sending metadata. Asynchronous calls return RxJava Observable, Single
 * or Completable values. Checking terminal registration and reading the terminal id are
 * synchronous.
 */
package fr.lantabex.pulsar.securpass.data.sdk

import android.os.Bundle
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassAuthenticationFactorType
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassKeyring
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.security.Signature

interface SecurPassSDK {

    /**
     * Emits keyrings one at a time rather than as a list. isFromSettings defaults to false.
     */
    fun retrieveAllKeyringsForState(isFromSettings: Boolean = false): Observable<SecurPassKeyring>

    fun retrieveExistingTransactionById(
        transactionId: String,
        remoteServerUrl: String
    ): Single<SecurPassTransaction>

    fun reset()

    fun retrieveUpdateTransaction(
        keyringId: String,
        remoteServerUrl: String
    ): Single<SecurPassTransaction>

    fun retrievePendingTransactionsByKeyringId(
        keyringId: String,
        remoteServerUrl: String
    ): Single<List<SecurPassTransaction>>

    fun validateActivationCode(
        activationCode: String,
        activationLink: String
    ): Single<SecurPassTransaction>

    fun cancelTransaction(transactionId: String): Completable

    fun retrieveAllKeyringsForTransaction(): Observable<SecurPassKeyring>

    /**
     * Unlike the other validations, this one needs the activation code and link as well as the
     * transaction id.
     */
    fun validateOTP(
        otp: String,
        transactionId: String,
        activationCode: String,
        activationLink: String
    ): Completable

    fun validateBiometric(
        signature: Signature,
        transactionId: String
    ): Completable

    /**
     * This call returns its answer directly rather than through a reactive type.
     */
    fun isTerminalRegistered(idTerminal: String): Boolean

    fun registerTerminal(friendlyName: String): Completable

    fun getTerminalId(): String

    fun finishTransaction(transactionId: String): Completable

    /**
     * extraOptions defaults to a fresh empty Bundle on each call, so callers may omit it.
     */
    fun registerAuthenticatorFactor(
        transactionId: String,
        key: ByteArray,
        authenticatorFactorType: SecurPassAuthenticationFactorType,
        extraOptions: Bundle = Bundle()
    ): Completable

    fun validatePin(
        code: String,
        transactionId: String
    ): Completable

    /**
     * The target server is passed in per call rather than taken from a transaction.
     */
    fun sendMetadata(serverUrl: String): Completable
}
