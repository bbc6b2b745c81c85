package fr.lantabex.pulsar.securpass.data.sdk

import android.os.Bundle
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassAuthenticationFactorType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.security.Signature

/**
 * Operations are returned as Rx types, except the terminal checks, reset, and getTerminalId, which
 * run synchronously.
 */
interface SecurPassSDK {

    /**
     * isFromSettings defaults to false when omitted.
     */
    fun retrieveAllKeyringsForState(isFromSettings: Boolean = false): Observable<SecurPassTransactionInfo>

    fun retrieveKeyringForTransaction(
        transactionId: String,
        remoteServerUrl: String
    ): Single<SecurPassTransactionInfo>

    fun reset()

    fun fetchKeyring(
        keyringId: String,
        remoteServerUrl: String
    ): Single<String>

    /**
     * Unlike fetchKeyring, this declares IOException for Java callers and returns Single<out Any>
     * rather than a String.
     */
    @Throws(IOException::class)
    fun fetchKeyringChecked(
        keyringId: String,
        remoteServerUrl: String
    ): Single<out Any>

    fun enrollWithActivationCode(
        activationCode: String,
        activationLink: String
    ): Single<SecurPassTransactionInfo>

    fun cancelTransaction(transactionId: String): Completable

    fun observeTransactions(): Observable<SecurPassTransactionInfo>

    fun activateWithOtp(
        otp: String,
        transactionId: String,
        activationCode: String,
        activationLink: String
    ): Completable

    fun submitSignature(
        signature: Signature,
        transactionId: String
    ): Completable

    fun isTerminalRegistered(idTerminal: String): Boolean

    fun registerTerminal(friendlyName: String): Completable

    fun getTerminalId(): String?

    fun finishTransaction(transactionId: String): Completable

    /**
     * By default, extraOptions is a new empty Bundle on each call.
     */
    fun registerAuthenticatorFactor(
        transactionId: String,
        key: ByteArray,
        authenticatorFactorType: SecurPassAuthenticationFactorType,
        extraOptions: Bundle = Bundle()
    ): Completable

    fun validateOtp(
        code: String,
        transactionId: String
    ): Completable

    fun connectServer(serverUrl: String): Completable
}
