/*
 * Stands in for the SecurPass SDK with one canned keyring, fixed accepted codes and in-memory
 * state. Transactions are built from a list of mock types, each giving an id and a JSON asset
 * whose text becomes the transaction payload. Pending transactions come from an id set stored in
 * private shared preferences, and the set is consumed on first read. Activation, OTP, PIN, cancel,
 * finish and factor-registration replies are delayed by one second on the I/O scheduler. The PIN
 * counter and terminal name live only in this instance.
 */
package fr.lantabex.pulsar.securpass.data.sdk.mock

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.sdk.utils.extension.io.readText
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassAuthenticationFactorType
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassKeyring
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassKeyringStatus
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransactionState
import fr.lantabex.pulsar.securpass.datasource.error.SecurPassWrongSmsException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassBlockedException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassNoTransactionFoundException
import fr.lantabex.pulsar.securpass.domain.exceptions.WrongCurrentPinException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.security.Signature

internal class MockSecurPassSDK(
    schedulerProvider: SchedulerProvider,
    private val context: Context
) : SecurPassSDK {

    /**
     * Used only by the delay extension functions; every other reply comes on whatever thread
     * subscribes.
     */
    private val scheduler = schedulerProvider.ioScheduler
    /**
     * Shared across validatePin calls, and reset to 3 by a correct code or by finishTransaction.
     */
    private var pinAttemptsLeft = 3

    /**
     * The name this device is registered under, until registerTerminal gives it another.
     */
    private var terminalId = "Tél de Camille"

    /**
     * This is nullable, so every read goes through safe calls, and a null value makes the
     * mock-usage flag read false.
     */
    private var preferences: SharedPreferences? =
        context.getSharedPreferences(
            "USER_RECETTE_SHARED_PREFERENCE",
            Context.MODE_PRIVATE
        )

    companion object {
        /**
         * The one keyring this mock holds: the enrolment's transaction activates it.
         */
        private const val KEYRING_ID = "A_KEYRING_ID"

        // validateActivationCode returns this for any code and link, and all calls share the same
        // instance.
        private val mockTransaction =
            SecurPassTransaction("1", KEYRING_ID, "", SecurPassTransactionState.CREATED)

        // Lookups by id take the first entry whose id matches, so the order here decides which
        // type wins if two share an id. getTransactionTypes exposes this same list.
        private val transactionTypes = listOf(
            MockSecurPassTransactionType.INTERNATIONAL_SEPA_TRANSFER,
            MockSecurPassTransactionType.UNKNOWN_COUNTRY_SEPA_TRANSFER,
            MockSecurPassTransactionType.ADD_CREDITOR,
            MockSecurPassTransactionType.ADD_CREDITOR_WITHOUT_IBAN,
            MockSecurPassTransactionType.THREE_DS,
            MockSecurPassTransactionType.THREE_DS_ADD_CARD,
            MockSecurPassTransactionType.UNIT_TRANSFER,
            MockSecurPassTransactionType.GROUPED_TRANSFER,
            MockSecurPassTransactionType.MONO_SIGNATURE,
            MockSecurPassTransactionType.SAGSAT_MULTI,
            MockSecurPassTransactionType.SIGNATURE_ACCESS,
            MockSecurPassTransactionType.PISP,
            MockSecurPassTransactionType.GENE,
            MockSecurPassTransactionType.MODCOORD,
            MockSecurPassTransactionType.THRESHOLD,
            MockSecurPassTransactionType.SECRET_CODE_VISUALISATION_CE,
            MockSecurPassTransactionType.SECRET_CODE_VISUALISATION_BP,
            MockSecurPassTransactionType.UNIT_TRANSFER_CE,
            MockSecurPassTransactionType.ADD_CREDITOR_CE,
            MockSecurPassTransactionType.CONNECTION,
            MockSecurPassTransactionType.FORGOT_PASSWORD,
            MockSecurPassTransactionType.B2B_MANDATE,
            MockSecurPassTransactionType.TRANSFER_GENE,
            MockSecurPassTransactionType.UNIT_TRANSFER_91,
            MockSecurPassTransactionType.VALIDATION_GDU,
            MockSecurPassTransactionType.WERO_ENROLMENT,
            MockSecurPassTransactionType.WERO_TRANSFER,
            MockSecurPassTransactionType.DONATION,
            MockSecurPassTransactionType.GLOBAL_CREDITOR_LIST
        )

        fun getTransactionTypes() = transactionTypes
    }

    /**
     * The asset is opened and read when this is called, not on subscription, because callers pass
     * the result to Single.just. A missing file therefore throws from the calling method itself.
     */
    private fun createTransaction(
        type: MockSecurPassTransactionType,
        keyringId: String,
        state: SecurPassTransactionState = SecurPassTransactionState.CREATED,
    ) = SecurPassTransaction(
        type.id,
        keyringId,
        context.assets.open(type.jsonFilename).readText(),
        state
    )

    /**
     * This is separate from the wrapper's provider flag and gates only
     * retrievePendingTransactionsByKeyringId. It reads false when the key is absent or preferences
     * is null.
     */
    private val isMockUsageEnabled: Boolean
        get() = preferences?.getBoolean("SECURPASS_MOCK_USAGE_KEY", false).orFalse()

    private fun mockKeyringObservable() = Observable
        .just(
            SecurPassKeyring(
                KEYRING_ID,
                "13825_087673462_2020-03-24-14:13:37",
                SecurPassKeyringStatus.ACTIVE,
                "A_URL",
                false
            )
        )

    private fun mockServerError(): Throwable = BAPIException(500)

    override fun retrieveAllKeyringsForState(isFromSettings: Boolean): Observable<SecurPassKeyring> =
        mockKeyringObservable()

    /**
     * An id equal to a listed type's id yields that type's asset-backed transaction under
     * KEYRING_ID in state CREATED. Any other id gives SecurPassNoTransactionFoundException.
     */
    override fun retrieveExistingTransactionById(
        transactionId: String,
        remoteServerUrl: String
    ): Single<SecurPassTransaction> =
        transactionTypes.find { type -> type.id == transactionId }
            ?.let { type -> Single.just(createTransaction(type, KEYRING_ID)) }
            ?: Single.error(SecurPassNoTransactionFoundException)

    override fun reset() {
    }

    /**
     * This is always the GENE type, bound to the caller's keyringId rather than KEYRING_ID.
     */
    override fun retrieveUpdateTransaction(
        keyringId: String,
        remoteServerUrl: String
    ): Single<SecurPassTransaction> =
        Single.just(createTransaction(MockSecurPassTransactionType.GENE, keyringId))

    override fun validateActivationCode(
        activationCode: String,
        activationLink: String
    ) = Single
        .just(mockTransaction)
        .delaySingle(scheduler)

    override fun cancelTransaction(transactionId: String) =
        Completable
            .complete()
            .delayCompletable(scheduler)

    override fun retrieveAllKeyringsForTransaction() =
        mockKeyringObservable()

    /**
     * Only the exact string 111111 completes. Any other OTP fails with SecurPassWrongSmsException,
     * and the other three arguments do not change the result.
     */
    override fun validateOTP(
        otp: String,
        transactionId: String,
        activationCode: String,
        activationLink: String
    ) = (if (otp == "111111") Completable.complete()
    else Completable.error(SecurPassWrongSmsException()))
        .delayCompletable(scheduler)

    override fun retrievePendingTransactionsByKeyringId(
        keyringId: String,
        remoteServerUrl: String
    ): Single<List<SecurPassTransaction>> {
        return if (isMockUsageEnabled) {
            // mapNotNull drops stored ids with no matching type, and every result gets the
            // caller's keyringId. The list is fully built before the preference is cleared below.
            var checkedTransactions: List<SecurPassTransaction>? =
                preferences
                    ?.getStringSet("SECURPASS_MOCK_USAGE_LIST", emptySet())
                    ?.mapNotNull { id ->
                        transactionTypes.find { type ->
                            type.id == id
                        }
                    }?.map { type ->
                        createTransaction(type, keyringId)
                    }

            // This is reached when preferences is null, since every safe call above then
            // short-circuits.
            if (checkedTransactions == null) {
                checkedTransactions = emptyList()
            }

            // The selected mock transactions are returned only once
            preferences?.edit()?.run {
                remove("SECURPASS_MOCK_USAGE_LIST")
                // commit writes synchronously, so a call made right after this one already finds
                // the set gone and returns an empty list.
                commit()
            }

            Single.just(checkedTransactions)
        } else {
            // With mock usage disabled, the pending query fails instead of returning an empty
            // list.
            Single.error(NotImplementedError())
        }
    }

    override fun validateBiometric(signature: Signature, transactionId: String) =
        Completable.complete()

    override fun isTerminalRegistered(idTerminal: String) = false

    /**
     * fromAction defers the rename to subscription, so a Completable that is never subscribed
     * leaves getTerminalId unchanged.
     */
    override fun registerTerminal(friendlyName: String) =
        Completable.fromAction { terminalId = friendlyName }

    override fun getTerminalId() = terminalId

    override fun finishTransaction(transactionId: String) =
        Completable.complete()
            .also {
                // This runs when finishTransaction is called, not on subscription, so the counter
                // is restored even if the returned Completable is never subscribed.
                pinAttemptsLeft = 3
            }
            .delayCompletable(scheduler)

    override fun registerAuthenticatorFactor(
        transactionId: String,
        key: ByteArray,
        authenticatorFactorType: SecurPassAuthenticationFactorType,
        extraOptions: Bundle
    ): Completable =
        Completable.complete()
            .delayCompletable(scheduler)

    /**
     * Starting from 3, three wrong codes give WrongCurrentPinException(2), then
     * WrongCurrentPinException(1), then SecurPassBlockedException. Further wrong codes push the
     * counter below zero and keep failing as blocked. The server-error code leaves the counter
     * untouched.
     */
    override fun validatePin(
        code: String,
        transactionId: String
    ): Completable = when (code) {
        "1212" ->
            Completable
                .complete()
                .also {
                    pinAttemptsLeft = 3
                }
        "0666" -> Completable.error { mockServerError() }
        else -> {
            // Counted when validatePin is called, not when subscribed, so a call whose result is
            // dropped still uses an attempt.
            pinAttemptsLeft--
            if (pinAttemptsLeft > 0)
                Completable.error(WrongCurrentPinException(pinAttemptsLeft))
            else
                Completable.error(SecurPassBlockedException())
        }
    }.delayCompletable(scheduler)

    override fun sendMetadata(serverUrl: String) =
        Completable.complete()
}
