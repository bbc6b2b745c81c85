/*
 * Routes every SecurPassSDK call either to the real Pulsar SDK or to the mock, chosen by the
 * information provider's enabled flag. The choice is not fixed at construction. The delegate
 * getter reads the flag again on each access. Reactive methods wrap the forwarded call in defer,
 * so the SDK is picked and its stream built only when a subscriber arrives. Plain-value methods
 * and a few Completable ones pick the SDK at call time instead.
 */
package fr.lantabex.pulsar.securpass.data.sdk

import android.content.Context
import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.securpass.data.sdk.mock.MockSecurPassSDK
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassAuthenticationFactorType
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassKeyring
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.security.Signature

/**
 * Both implementations are held together, so flipping the provider flag switches between them on
 * the next delegate access without rebuilding anything.
 */
internal class SecurPassSDKWrapper(
    private val securPassSDK: PulsarSecurPassSDK,
    private val securPassSDKMock: MockSecurPassSDK,
    private val context: Context,
    private val informationProvider: InformationProvider
) : SecurPassSDK {

    /**
     * This is evaluated again on every read. For example, a Single built while the flag is off but
     * subscribed after it is turned on goes to the mock, because defer reads this only at
     * subscription.
     */
    private val delegate: SecurPassSDK
        get() = if (isMockEnabled) {
            securPassSDKMock
        } else {
            securPassSDK
        }

    private val isMockEnabled: Boolean
        get() = informationProvider.isProviderEnabled

    override fun retrieveAllKeyringsForState(isFromSettings: Boolean): Observable<SecurPassKeyring> =
        Observable.defer {
            delegate.retrieveAllKeyringsForState(isFromSettings)
        }

    override fun retrieveExistingTransactionById(transactionId: String, remoteServerUrl: String): Single<SecurPassTransaction> =
        Single.defer {
            // defer also turns an exception thrown while the delegate builds its Single into an
            // error signal for the subscriber, instead of a throw at call time. One such exception
            // is a failed asset read in the mock.
            delegate.retrieveExistingTransactionById(transactionId, remoteServerUrl)
        }

    /**
     * Unlike the deferred methods, reset, isTerminalRegistered, registerTerminal, getTerminalId
     * and sendMetadata pick the delegate when called, so the flag value at that moment decides.
     */
    override fun reset() = delegate.reset()

    override fun retrieveUpdateTransaction(keyringId: String, remoteServerUrl: String): Single<SecurPassTransaction> =
        Single.defer {
            delegate.retrieveUpdateTransaction(keyringId, remoteServerUrl)
        }

    override fun validateActivationCode(
        activationCode: String,
        activationLink: String
    ): Single<SecurPassTransaction> =
        Single.defer {
            delegate.validateActivationCode(activationCode, activationLink)
        }

    override fun cancelTransaction(transactionId: String): Completable =
        Completable.defer {
            delegate.cancelTransaction(transactionId)
        }

    override fun retrieveAllKeyringsForTransaction(): Observable<SecurPassKeyring> =
        Observable.defer {
            delegate.retrieveAllKeyringsForTransaction()
        }

    override fun validateOTP(
        otp: String,
        transactionId: String,
        activationCode: String,
        activationLink: String
    ): Completable =
        Completable.defer {
            delegate.validateOTP(otp, transactionId, activationCode, activationLink)
        }

    override fun retrievePendingTransactionsByKeyringId(
        keyringId: String,
        remoteServerUrl: String
    ): Single<List<SecurPassTransaction>> =
        Single.defer {
            delegate.retrievePendingTransactionsByKeyringId(keyringId, remoteServerUrl)
        }

    override fun validateBiometric(signature: Signature, transactionId: String): Completable =
        Completable.defer {
            delegate.validateBiometric(signature, transactionId)
        }

    override fun isTerminalRegistered(idTerminal: String): Boolean =
        delegate.isTerminalRegistered(idTerminal)

    override fun registerTerminal(friendlyName: String): Completable =
        delegate.registerTerminal(friendlyName)

    override fun getTerminalId(): String =
        delegate.getTerminalId()

    override fun finishTransaction(transactionId: String): Completable =
        Completable.defer {
            delegate.finishTransaction(transactionId)
        }

    override fun registerAuthenticatorFactor(
        transactionId: String,
        key: ByteArray,
        authenticatorFactorType: SecurPassAuthenticationFactorType,
        extraOptions: Bundle
    ): Completable =
        Completable.defer {
            delegate.registerAuthenticatorFactor(transactionId, key, authenticatorFactorType, extraOptions)
        }

    override fun validatePin(code: String, transactionId: String): Completable =
        Completable.defer {
            delegate.validatePin(code, transactionId)
        }

    override fun sendMetadata(serverUrl: String): Completable =
        delegate.sendMetadata(serverUrl)
}
