/*
 * Wraps a callback-based terminal service in RxJava streams for keyrings, transactions,
 * authentication factors and terminal metadata. Most public calls build a Single or Completable
 * whose service request starts only on subscription. The request passes a callback from
 * createSingleCallback or createCompletableCallback, and its onSuccess lambda may store raw SDK
 * objects. Retrieved Transaction objects are kept in an in-memory map by id, and cancel, finish,
 * register and validate look them up there by id. Keyring lists go through CacheManager under the
 * KEYRINGS key, which reset clears. Most calls get a 50-second timeout.
 */
package fr.lantabex.pulsar.securpass.data.sdk

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.comm.bapi.services.authenticationfactor.AuthenticationFactorResourceKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.url
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.authentication.securpass.log.maskMiddle
import fr.lantabex.pulsar.sdk.platform.Messaging
import fr.lantabex.pulsar.sdk.platform.platformString
import fr.lantabex.pulsar.sdk.platform.tokenString
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassAuthenticationFactorType
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassAuthenticationMode
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassKeyring
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassKeyringStatus
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassOperationError
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassOperationType
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransactionType
import fr.lantabex.pulsar.securpass.data.sdk.model.toAuthenticationMode
import fr.lantabex.pulsar.securpass.data.sdk.model.toAuthenticatorFactorType
import fr.lantabex.pulsar.securpass.data.sdk.model.toSecurPassKeyrings
import fr.lantabex.pulsar.securpass.data.sdk.model.toSecurPassTransaction
import fr.lantabex.pulsar.securpass.data.sdk.model.toSecurPassTransactions
import fr.lantabex.pulsar.securpass.data.sdk.model.toTransactionType
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassBlockedException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassBlockedSMSException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassErrorOTPSMSException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassInitSdkException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassNoTransactionFoundException
import fr.lantabex.pulsar.securpass.domain.exceptions.WrongCurrentPinException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.security.Signature
import java.util.concurrent.TimeUnit
import morpho.ccmid.android.sdk.model.AndroidTerminalMetadata
import morpho.ccmid.android.sdk.service.ICcmidTerminalService
import morpho.ccmid.api.error.exceptions.CcmidCredentialsBlockedException
import morpho.ccmid.api.error.exceptions.CcmidException
import morpho.ccmid.api.error.exceptions.CcmidInvalidCredentialsException
import morpho.ccmid.api.error.exceptions.CcmidTransactionNotFoundException
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor
import morpho.ccmid.sdk.model.Keyring
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * One instance holds the transactions map, so the instance that retrieved a transaction must be
 * the one later asked to validate, cancel or finish it.
 */
class PulsarSecurPassSDK internal constructor(
    private val application: Application,
    private val terminalService: ICcmidTerminalService,
    private val activationCodeGenerator: SecurPassActivationCodeGenerator,
    private val calculateSecurPassIdController: CalculateSecurPassIdController,
    private val securPassDao: SecurPassDao,
    private val cacheManager: CacheManager,
    private val scheduler: SchedulerProvider
) : SecurPassSDK {

    /**
     * Raw SDK keyrings by id, written by retrieveKeyrings each time a server returns a list; a
     * later keyring with the same id replaces the earlier entry.
     */
    private val keyrings = HashMap<String, Keyring>()
    /**
     * Raw SDK transactions by id, filled by every retrieve and by validateActivationCode. In the
     * code shown, only a successful cancelTransaction removes an entry, so finished transactions
     * stay in the map.
     */
    private val transactions = HashMap<String, Transaction>()

    /**
     * The keyring list is produced or read through CacheManager under KEYRINGS, then flattened so
     * each SecurPassKeyring is emitted on its own.
     */
    override fun retrieveAllKeyringsForState(isFromSettings: Boolean): Observable<SecurPassKeyring> {
        return cacheManager
            .handleCache(
                resourceId = AuthenticationFactorResourceKey.KEYRINGS,
                provider = retrieveAllKeyrings(isFromSettings)
            )
            .flattenAsObservable { it }
    }

    /**
     * Unlike the other retrieve methods, the transaction is stored under the requested
     * transactionId rather than transaction.id, so later calls with that same id find it.
     */
    override fun retrieveExistingTransactionById(
        transactionId: String,
        remoteServerUrl: String
    ): Single<SecurPassTransaction> {
        // Single.create defers the service call to subscription, so each new subscriber sends a
        // new request; the whole call must finish within 50 seconds.
        return Single.create<SecurPassTransaction> {
            terminalService.retrieveExistingTransaction(
                transactionId,
                SecurPassTransactionType.AUTHENTICATION.toTransactionType(),
                remoteServerUrl,
                createSingleCallback(
                    singleEmitter = it,
                    operationType = SecurPassOperationType.RETRIEVE_EXISTING_TRANSACTION,
                    onSuccess = { transaction: Transaction ->
                        transactions[transactionId] = transaction
                        transaction.toSecurPassTransaction()
                    }
                )
            )
        }.applySingleTimeout()
    }

    /**
     * Only the cached keyring list is dropped; the keyrings and transactions maps keep their
     * entries.
     */
    override fun reset() {
        cacheManager.removeResources(AuthenticationFactorResourceKey.KEYRINGS)
    }

    /**
     * The update transaction is stored under its own id, which callers need to learn from the
     * returned SecurPassTransaction before validating or finishing it.
     */
    override fun retrieveUpdateTransaction(
        keyringId: String,
        remoteServerUrl: String
    ): Single<SecurPassTransaction> {
        return Single.create<SecurPassTransaction> {
            terminalService.retrieveUpdateTransaction(
                keyringId,
                remoteServerUrl,
                createSingleCallback(
                    singleEmitter = it,
                    operationType = SecurPassOperationType.RETRIEVE_UPDATE_TRANSACTION,
                    onSuccess = { transaction: Transaction ->
                        transactions[transaction.id] = transaction
                        transaction.toSecurPassTransaction()
                    }
                )
            )
        }.applySingleTimeout()
    }

    override fun validateActivationCode(
        activationCode: String,
        activationLink: String
    ): Single<SecurPassTransaction> {
        // The activation data is generated when this method is called, not on subscription, so an
        // exception from the generator is thrown here rather than delivered through the Single.
        val acodeUtilData = activationCodeGenerator.generateQrCodeData(activationCode, activationLink)
        return Single.create<SecurPassTransaction> {
            terminalService.validateActivationCode(
                acodeUtilData,
                createSingleCallback(
                    singleEmitter = it,
                    operationType = SecurPassOperationType.VALIDATE_ACTION_CODE,
                    onSuccess = { transaction: Transaction ->
                        transactions[transaction.id] = transaction
                        transaction.toSecurPassTransaction()
                    }
                )
            )
        }.applySingleTimeout()
    }

    /**
     * The map entry is removed only in onSuccess; if the cancel fails, the transaction stays
     * stored and the call can be retried with the same id.
     */
    override fun cancelTransaction(transactionId: String): Completable {
        return Completable.create {
            terminalService.cancelTransaction(
                transactions[transactionId],
                createCompletableCallback(
                    completableEmitter = it,
                    operationType = SecurPassOperationType.CANCEL_TRANSACTION,
                    onSuccess = { transactions.remove(transactionId) }
                )
            )
        }.applyCompletableTimeout()
    }

    /**
     * forceLoadAndCacheResult is given a provider that never errors, so a failure still yields a
     * list that can be cached: an empty one, or the active keyrings emitted before the failure.
     */
    override fun retrieveAllKeyringsForTransaction(): Observable<SecurPassKeyring> {
        return cacheManager
            .forceLoadAndCacheResult(
                resourceId = AuthenticationFactorResourceKey.KEYRINGS,
                provider = retrieveAllKeyringsWithoutError()
            )
            .flattenAsObservable { keyringList -> keyringList }
    }

    /**
     * The OTP text becomes the key bytes in validateAuthenticationFactor, and the activation data
     * goes in the extras Bundle. SDK errors are mapped with mapSmsError, not mapTransactionError.
     */
    override fun validateOTP(
        otp: String,
        transactionId: String,
        activationCode: String,
        activationLink: String
    ): Completable {
        val acodeUtilData = activationCodeGenerator.generateQrCodeData(activationCode, activationLink)
        return validateAuthenticationFactor(
            transactionId = transactionId,
            authenticatorFactorType = SecurPassAuthenticationFactorType.OTP,
            authenticationMode = SecurPassAuthenticationMode.VALIDATE_OTP,
            extraOptions = bundleOf("PARAM_ACTIVATION_DATA_OBJECT" to acodeUtilData),
            key = otp,
            transformError = { throwable ->
                Timber.e(throwable, "Error on validating enrolment SMS".addLogPrefix())
                throwable.mapSmsError(SecurPassOperationType.VALIDATE_AUTHENTICATION_FACTOR)
            }
        ).applyCompletableTimeout()
    }

    /**
     * Every pending transaction is stored by its own id before conversion, so any of them can then
     * be validated or cancelled through this class.
     */
    override fun retrievePendingTransactionsByKeyringId(
        keyringId: String,
        remoteServerUrl: String
    ): Single<List<SecurPassTransaction>> {
        return Single.create<List<SecurPassTransaction>> {
            terminalService.retrievePendingTransactions(
                keyringId,
                remoteServerUrl,
                createSingleCallback(
                    singleEmitter = it,
                    operationType = SecurPassOperationType.RETRIEVE_PENDING_TRANSACTIONS,
                    onSuccess = { transactionList: List<Transaction> ->
                        transactionList.forEach { transaction ->
                            transactions[transaction.id] = transaction
                        }
                        transactionList.toSecurPassTransactions()
                    }
                )
            )
        }.applySingleTimeout()
    }

    /**
     * No key is passed, so the factor is validated with an empty byte array plus the given
     * Signature. Invalid-credential errors still read the PIN_SRP attempt count in
     * mapTransactionError.
     */
    override fun validateBiometric(signature: Signature, transactionId: String): Completable {
        return validateAuthenticationFactor(
            transactionId = transactionId,
            authenticatorFactorType = SecurPassAuthenticationFactorType.FINGER_DEVICE,
            authenticationMode = SecurPassAuthenticationMode.NORMAL,
            signature = signature,
            transformError = { throwable ->
                Timber.i(("ValidateBiometric error ${throwable?.message ?: ""} on transaction $transactionId").addLogPrefix())
                throwable.mapTransactionError(transactionId, SecurPassOperationType.VALIDATE_AUTHENTICATION_FACTOR)
            }
        ).applyCompletableTimeout()
    }

    /**
     * Delegates to calculateSecurPassIdController; no service call or stored state is involved.
     */
    override fun isTerminalRegistered(idTerminal: String): Boolean {
        return calculateSecurPassIdController.matchesTerminalId(idTerminal)
    }

    /**
     * Only the friendly name is sent through the service; nothing in this class's state changes on
     * success.
     */
    override fun registerTerminal(friendlyName: String): Completable {
        return Completable.create {
            terminalService.updateTerminalFriendlyName(
                friendlyName,
                createCompletableCallback(
                    completableEmitter = it,
                    operationType = SecurPassOperationType.UPDATE_FRIENDLY_NAME
                )
            )
        }.applyCompletableTimeout()
    }

    /**
     * Reads terminalFriendlyName from freshly built AndroidTerminalMetadata; it does not use
     * calculateSecurPassIdController, which isTerminalRegistered relies on.
     */
    override fun getTerminalId(): String {
        return AndroidTerminalMetadata(application, "NO_TERMINAL_ID").terminalFriendlyName
    }

    /**
     * The service returns a CcmidException instead of throwing it. A non-null result is rethrown
     * as SecurPassInitSdkException carrying the URL, and null lets the Completable complete.
     * fromAction runs this on the subscribing thread.
     */
    fun checkAppInstance(serverUrl: String): Completable {
        return Completable.fromAction {
            terminalService.checkAppInstance(serverUrl)?.let { ccmidException: CcmidException ->
                throw SecurPassInitSdkException(
                    cause = ccmidException,
                    url = serverUrl
                )
            }
        }
    }

    /**
     * The transaction is looked up by id but not removed from the map after activation.
     */
    override fun finishTransaction(transactionId: String): Completable {
        return Completable.create {
            terminalService.activate(
                transactions[transactionId],
                createCompletableCallback(
                    completableEmitter = it,
                    operationType = SecurPassOperationType.ACTIVATE_SECUR_PASS
                )
            )
        }.applyCompletableTimeout()
    }

    /**
     * The key bytes are passed as given. Unlike the other service calls here, no 50-second timeout
     * is applied, so this Completable ends only when the callback does.
     */
    override fun registerAuthenticatorFactor(
        transactionId: String,
        key: ByteArray,
        authenticatorFactorType: SecurPassAuthenticationFactorType,
        extraOptions: Bundle
    ): Completable {
        return Completable.create {
            terminalService.registerAuthenticatorFactor(
                transactions[transactionId],
                key,
                authenticatorFactorType.toAuthenticatorFactorType(),
                extraOptions,
                createCompletableCallback(it, SecurPassOperationType.REGISTER_AUTHENTICATION_FACTOR)
            )
        }
    }

    /**
     * The PIN text is converted to bytes in validateAuthenticationFactor. An invalid PIN maps to
     * WrongCurrentPinException or SecurPassBlockedException depending on attempts left.
     */
    override fun validatePin(code: String, transactionId: String): Completable {
        return validateAuthenticationFactor(
            transactionId = transactionId,
            authenticatorFactorType = SecurPassAuthenticationFactorType.PIN_SRP,
            authenticationMode = SecurPassAuthenticationMode.NORMAL,
            key = code,
            transformError = { throwable ->
                Timber.i(("validatePin error ${throwable?.message ?: ""} on transaction $transactionId").addLogPrefix())
                throwable.mapTransactionError(transactionId, SecurPassOperationType.VALIDATE_AUTHENTICATION_FACTOR)
            }
        ).applyCompletableTimeout()
    }

    /**
     * Gets a token and optional platform pair from Messaging on the io scheduler, then switches to
     * the main thread to send the terminal metadata. The 50-second timeout covers both the token
     * fetch and the send.
     */
    override fun sendMetadata(serverUrl: String): Completable {
        // The Koin delegate is lazy, so Messaging is resolved only when the Single.create lambda
        // first uses it at subscription.
        val messaging: Messaging by KoinJavaComponent.inject(Messaging::class.java)
        return Single.create<Pair<String, String?>> { singleEmitter ->
            messaging.registerWithServer(serverUrl, singleEmitter)
        }
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainThreadScheduler())
            // Metadata is still sent without a push token when the token can't be fetched
            .onErrorResumeNext { Single.just("NO-TOKEN" to null) }
            .flatMapCompletable { securPassTokenAndPlatform ->
                createTokenMetadataCompletable(
                    securPassTokenAndPlatform,
                    serverUrl
                )
            }
            .applyCompletableTimeout()
    }

    /**
     * The app instance check runs first, and keyrings are requested only if it completes. A
     * SecurPassInitSdkException from that check reaches the error branch below.
     */
    private fun retrieveAllKeyringForUrl(
        urlString: String,
        isFromSettings: Boolean = false
    ): Observable<SecurPassKeyring> {
        // Only ACTIVE keyrings pass the final filter, but the URL cleanup sees the unfiltered
        // list. For example, a URL returning one SUSPENDED keyring stays in securPassDao yet emits
        // nothing.
        return checkAppInstance(urlString)
            .andThen(
                retrieveKeyrings(
                    url = urlString
                )
            )
            .doOnSuccess { keyringList ->
                if (keyringList.isEmpty()) {
                    // A server answering with zero keyrings has its URL dropped from securPassDao,
                    // so later loads no longer query it.
                    securPassDao.removeUrl(urlString)
                    Timber.i("URL removed for $urlString (no keyring found)".addLogPrefix())
                } else {
                    Timber.i("Keyrings retrieved for URL $urlString / # Keyrings ${keyringList.size}".addLogPrefix())
                }
            }
            .onErrorResumeNext { throwable ->
                when (throwable) {
                    is SecurPassInitSdkException -> {
                        Timber.e(throwable, "SDK initialisation error".addLogPrefix())
                        // From settings, an SDK initialisation failure becomes an empty list
                        // instead of an error. doOnSuccess above only sees lists the SDK
                        // returned, so the URL is kept in securPassDao.
                        if (isFromSettings) {
                            Observable.empty<SecurPassKeyring>().toList()
                        } else {
                            Single.error(throwable)
                        }
                    }
                    else -> {
                        // Any other error fails this URL's stream, whether or not the call comes
                        // from settings.
                        Timber.w(throwable, "Unknown error on retrieve SDK".addLogPrefix())
                        Single.error(throwable)
                    }
                }
            }
            .flattenAsObservable { it }
            .filter { keyring ->
                val isActive = keyring.status == SecurPassKeyringStatus.ACTIVE
                Timber.i("isActive = $isActive".addLogPrefix())
                isActive
            }
    }

    /**
     * Each stored URL is queried through flatMap, and results from several URLs may interleave.
     * One failing URL fails the whole list, because the error handler below throws instead of
     * resuming.
     */
    private fun retrieveAllKeyrings(isFromSettings: Boolean): Single<List<SecurPassKeyring>> {
        return securPassDao.getAllKeyrings()
            .flatMap { securPassUrlAndKeyring ->
                Timber.i("Retrieving keyring for url ${securPassUrlAndKeyring.url}".addLogPrefix())
                // isFromSettings is passed on so that, from settings, an initialisation failure on
                // one URL gives an empty contribution instead of an error.
                retrieveAllKeyringForUrl(securPassUrlAndKeyring.url, isFromSettings)
            }
            .applyObservableTimeout()
            .onErrorResumeNext { throwable ->
                Timber.w(throwable, "Error while retrieving keyrings".addLogPrefix())
                // Throwing inside onErrorResumeNext delivers this Error to the downstream onError,
                // with the original throwable as its cause.
                throw Error("Erreur récupération keyring".addLogPrefix(), throwable)
            }
            .toList()
    }

    /**
     * No isFromSettings is passed, so it defaults to false and init failures do error;
     * onErrorResumeNext then completes the stream, and toList keeps whatever keyrings arrived
     * before the failure.
     */
    private fun retrieveAllKeyringsWithoutError(): Single<List<SecurPassKeyring>> {
        return securPassDao.getAllKeyrings()
            .flatMap { securPassUrlAndKeyring ->
                retrieveAllKeyringForUrl(securPassUrlAndKeyring.url)
            }
            .applyObservableTimeout()
            .onErrorResumeNext {
                Observable.empty()
            }
            .toList()
    }

    /**
     * Raw keyrings are stored in the keyrings map and converted to SecurPassKeyring. Id and pan
     * are logged only through maskMiddle, and transformError wraps any error in a plain Throwable.
     */
    private fun retrieveKeyrings(url: String): Single<List<SecurPassKeyring>> {
        return Single.create<List<SecurPassKeyring>> {
            terminalService.retrieveKeyrings(
                url,
                createSingleCallback(
                    singleEmitter = it,
                    operationType = SecurPassOperationType.RETRIEVE_KEYRINGS,
                    onSuccess = { keyringList: List<Keyring> ->
                        keyringList.forEach { keyring ->
                            Timber.i(("Keyring retrieved id = ${keyring.id?.maskMiddle() ?: ""} / pan = ${keyring.pan?.maskMiddle() ?: ""} / status = ${keyring.keyringStatus}").addLogPrefix())
                            keyrings[keyring.id] = keyring
                        }
                        keyringList.toSecurPassKeyrings()
                    },
                    transformError = { throwable ->
                        Timber.w(throwable, "Error on retrieve keyrings".addLogPrefix())
                        Throwable(throwable)
                    }
                )
            )
        }
    }

    /**
     * Shared path for PIN, OTP and biometric checks. Missing key or signature arguments fall back
     * to an empty string and null, and transformError lets each caller choose its own exception
     * mapping.
     */
    private fun validateAuthenticationFactor(
        transactionId: String,
        authenticatorFactorType: SecurPassAuthenticationFactorType,
        authenticationMode: SecurPassAuthenticationMode,
        extraOptions: Bundle = Bundle(),
        key: String = "",
        signature: Signature? = null,
        transformError: (Throwable) -> Throwable
    ): Completable {
        return Completable.create { completableEmitter ->
            Timber.i("SDK validate auth factor for transaction $transactionId".addLogPrefix())
            // The lookup happens at subscription, not when the Completable is built, so the
            // transaction only has to be stored by the time someone subscribes.
            val transaction: Transaction? = transactions[transactionId]
            if (transaction != null) {
                terminalService.validateAuthenticationFactor(
                    transaction,
                    key.toByteArray(),
                    authenticatorFactorType.toAuthenticatorFactorType(),
                    authenticationMode.toAuthenticationMode(),
                    signature,
                    extraOptions,
                    createCompletableCallback(
                        completableEmitter = completableEmitter,
                        operationType = SecurPassOperationType.VALIDATE_AUTHENTICATION_FACTOR,
                        onSuccess = {},
                        transformError = transformError
                    )
                )
            } else {
                // An unknown id fails right away with SecurPassOperationError, and the terminal
                // service is not called.
                completableEmitter.onError(
                    SecurPassOperationError(
                        operationType = SecurPassOperationType.VALIDATE_AUTHENTICATION_FACTOR,
                        description = "Confirm operation error. Transaction does not exist"
                    )
                )
            }
        }
    }

    /**
     * A null receiver, or any other exception type, falls through to toOperationError.
     */
    private fun Throwable?.mapSmsError(operationType: SecurPassOperationType): Throwable {
        return when (this) {
            is CcmidCredentialsBlockedException -> SecurPassBlockedSMSException()
            is CcmidInvalidCredentialsException -> SecurPassErrorOTPSMSException()
            else -> toOperationError(operationType)
        }
    }

    /**
     * Only invalid credentials consult the stored transaction; not-found and blocked map directly
     * without a lookup.
     */
    private fun Throwable?.mapTransactionError(
        transactionId: String,
        operationType: SecurPassOperationType
    ): Throwable {
        return when (this) {
            is CcmidTransactionNotFoundException -> SecurPassNoTransactionFoundException
            is CcmidCredentialsBlockedException -> SecurPassBlockedException()
            is CcmidInvalidCredentialsException -> {
                // Example: 2 attempts left gives WrongCurrentPinException(2), while 0 gives
                // SecurPassBlockedException.
                val remainingAttempts = getRemainingAttempts(transactionId)
                if (remainingAttempts > 0) WrongCurrentPinException(remainingAttempts) else SecurPassBlockedException()
            }
            else -> toOperationError(operationType)
        }
    }

    /**
     * The count comes from the PIN_SRP factor of the stored transaction, whatever factor was
     * actually validated.
     */
    private fun getRemainingAttempts(transactionId: String): Int {
        val remainingAttempts = transactions[transactionId]
            ?.getAuthenticatorFactor(IAuthenticatorFactor.TYPE.PIN_SRP)
            ?.remainingAuthenticationAttempts
        // A missing transaction, a missing PIN_SRP factor or a null count all throw
        // IllegalStateException. That exception then escapes from inside the transformError
        // lambda.
        return checkNotNull(remainingAttempts) { "Transaction should not be null" }
    }

    private fun createTokenMetadataCompletable(
        securPassTokenAndPlatform: Pair<String, String?>,
        serverUrl: String
    ): Completable {
        // Wraps the send in Completable.create so the service callback can signal completion or
        // failure through the emitter.
        return Completable.create { completableEmitter ->
            Timber.d("On FCM/HCM token received: ${securPassTokenAndPlatform.tokenString()} from platform ${securPassTokenAndPlatform.platformString()}".addLogPrefix())
            sendTerminalMetadata(serverUrl, securPassTokenAndPlatform, completableEmitter)
        }
    }

    private fun sendTerminalMetadata(
        serverUrl: String,
        securPassTokenAndPlatform: Pair<String, String?>,
        emitter: CompletableEmitter
    ) {
        // Token and platform strings come from the pair, so when fetching the token fails, the
        // metadata carries the NO-TOKEN text and whatever platformString returns for null.
        terminalService.sendMetadata(
            serverUrl,
            AndroidTerminalMetadata(
                application,
                securPassTokenAndPlatform.tokenString(),
                securPassTokenAndPlatform.platformString()
            ),
            createCompletableCallback(
                completableEmitter = emitter,
                operationType = SecurPassOperationType.SEND_METADATA
            )
        )
    }
}

/**
 * A Completable that does not terminate within 50 seconds fails with TimeoutException.
 */
private fun Completable.applyCompletableTimeout(): Completable =
    timeout(50L, TimeUnit.SECONDS)

/**
 * For an Observable, the 50 seconds apply to each gap between emissions, counting from
 * subscription for the first one, not to the whole stream.
 */
private fun <T : Any> Observable<T>.applyObservableTimeout(): Observable<T> =
    timeout(50L, TimeUnit.SECONDS)

/**
 * A Single must emit its value within 50 seconds of subscription or fail with TimeoutException.
 */
private fun <T : Any> Single<T>.applySingleTimeout(): Single<T> =
    timeout(50L, TimeUnit.SECONDS)
