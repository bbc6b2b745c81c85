/*
 * Drives a multi-step strong authentication against an authorization server (asCaller) and an ICG
 * transaction service (icgCaller), and turns each server step into a DacsStep for the UI to show.
 * initAuthentication builds the authorize parameters, opens a transaction and publishes it with
 * the request parameters in sessionSubject. Each authenticateWithCredentials call reads the
 * current factor from that state, sends the matching AuthFactor, stores the returned transaction
 * and maps its step, one step per call, until a SAML response is consumed into a DacsStep.Success.
 * ICG errors write their step back into the session and surface as AuthenticationFailedException
 * carrying the next step. storeToken can register a GSU session and then forgets the session
 * state, so initAuthentication must run again before more credentials are sent.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.comm.extension.rx.resumeOnErrorWith
import fr.lantabex.pulsar.comm.parseUrl
import fr.lantabex.pulsar.sdk.authentication.LoginPhase
import fr.lantabex.pulsar.sdk.authentication.configuration.AuthenticationConfiguration
import fr.lantabex.pulsar.sdk.authentication.configuration.AuthenticationFeatures
import fr.lantabex.pulsar.sdk.authentication.configuration.getAuthorizeUrl
import fr.lantabex.pulsar.sdk.authentication.configuration.isForceSimpleAuthFactor
import fr.lantabex.pulsar.sdk.authentication.configuration.isUseGsu
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationFailedException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationLockedException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationServerException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationTemporaryLockedException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.FallBackException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.GenericAuthenticationException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.IcgException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.NoPluginException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.SecurpassInactiveException
import fr.lantabex.pulsar.sdk.authentication.datasource.model.AuthentRequestParameters
import fr.lantabex.pulsar.sdk.authentication.datasource.model.BpceSta
import fr.lantabex.pulsar.sdk.authentication.datasource.model.EmvDacsType
import fr.lantabex.pulsar.sdk.authentication.datasource.request.AuthFactor
import fr.lantabex.pulsar.sdk.authentication.datasource.request.EmptyAuthFactor
import fr.lantabex.pulsar.sdk.authentication.datasource.request.Emv
import fr.lantabex.pulsar.sdk.authentication.datasource.request.GsuSession
import fr.lantabex.pulsar.sdk.authentication.datasource.request.Identifier
import fr.lantabex.pulsar.sdk.authentication.datasource.request.InitGsu
import fr.lantabex.pulsar.sdk.authentication.datasource.request.OtpEmail
import fr.lantabex.pulsar.sdk.authentication.datasource.request.OtpSms
import fr.lantabex.pulsar.sdk.authentication.datasource.request.Password
import fr.lantabex.pulsar.sdk.authentication.datasource.request.PasswordLookup
import fr.lantabex.pulsar.sdk.authentication.datasource.response.AuthenticationFactor
import fr.lantabex.pulsar.sdk.authentication.datasource.response.IcgTransaction
import fr.lantabex.pulsar.sdk.authentication.datasource.response.InitAuthResponse
import fr.lantabex.pulsar.sdk.authentication.datasource.response.Response
import fr.lantabex.pulsar.sdk.authentication.datasource.response.Step
import fr.lantabex.pulsar.sdk.authentication.datasource.response.TokenResponse
import fr.lantabex.pulsar.sdk.authentication.datasource.response.VirtualKeyboard
import fr.lantabex.pulsar.sdk.authentication.datasource.response.WaitingStatus
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.sdk.utils.notification.NotificationProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.url.UrlNormalizer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Implements AuthenticationManager with mutable per-session state (sessionSubject, authParameters)
 * that methods read and overwrite at call time, so every session started on one instance shares
 * that state.
 */
@Suppress("TooManyFunctions")
class Dsp2AuthManager(
    private val asCaller: GatewayASCaller,
    private val icgCaller: IcgServiceCaller,
    private val config: PulsarConfiguration,
    private val cipher: PasswordEncryptor,
    private val scheduler: SchedulerProvider,
    private val urlNormalizer: UrlNormalizer,
    private val terminalIdProvider: TerminalIdProvider,
    private val notificationProvider: NotificationProvider,
    private val brand: String,
    private val packageName: String
) : AuthenticationManager {

    /**
     * Defaults used by parseSizeRange when the server leaves out a length bound.
     */
    companion object {
        private const val DEFAULT_MAX_SIZE: Int = 8

        /**
         * Used when neither minSize nor maxSize is present, giving the range 8 to 8.
         */
        val DEFAULT_SIZE_RANGE: Pair<Int, Int> =
            DEFAULT_MAX_SIZE to DEFAULT_MAX_SIZE
    }

    /**
     * Null until initAuthentication runs and again after storeToken ends. It holds the request
     * parameters and the latest IcgTransaction, and every ICG call reads the transaction to act on
     * from its current value. Being a BehaviorSubject, late readers get the latest state, and an
     * init failure is pushed into it as an error.
     */
    private var sessionSubject: BehaviorSubject<SessionState>? = null
    /**
     * Parameters of the last init, read by parseAuthError (login phase) and handleSamlResponse
     * (third-party redirect URI).
     */
    private var authParameters: AuthentRequestParameters? = null
    /**
     * Stop flag for SecurPass polling. When it is true, waitForSecurPassValidation ends.
     * clearSession sets it to true, and authenticateWithCredentials resets it to false before each
     * attempt.
     */
    private val stopPollingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Query keys read from the error URL after fragmentToUrl has turned its fragment into a query.
     */
    private val errorDescriptionKey = "error_description"
    private val errorUriKey = "error_uri"

    /**
     * Single.defer makes getOfflineToken run on each subscription rather than when this method is
     * called.
     */
    fun exchangeCodeForToken(code: String): Single<TokenResponse> =
        Single.defer { asCaller.getOfflineToken(code) }

    /**
     * Same deferral as above, but the code goes to asCaller.refreshOfflineToken.
     */
    fun exchangeCodeForSession(code: String): Single<TokenResponse> =
        Single.defer { asCaller.refreshOfflineToken(code) }

    /**
     * Rules are checked in order, so an error_uri wins over any error_description. A NoPlugin
     * description maps to SecurpassInactiveException only during
     * LoginPhase.FORGOT_PASSWORD_WITH_SECURPASS. For example, error_description=NoPlugin in any
     * other phase gives NoPluginException.
     */
    fun parseAuthError(url: String): AuthenticationException =
        try {
            val httpUrl = urlNormalizer.fragmentToUrl(url)
            val uri = httpUrl.queryParameter(errorUriKey)
            val errorDescription = httpUrl.queryParameter(errorDescriptionKey)
            when {
                (uri != null) -> AuthenticationServerException(uri.parseUrl())
                (errorDescription != null && errorDescription.contains("NoPlugin") &&
                        authParameters?.phase == LoginPhase.FORGOT_PASSWORD_WITH_SECURPASS) ->
                    SecurpassInactiveException()
                (errorDescription != null && errorDescription.contains("NoPlugin")) ->
                    NoPluginException()
                (errorDescription != null) -> AuthenticationServerException(errorMessage = errorDescription)
                else -> AuthenticationServerException()
            }
        } catch (e: Exception) {
            // Any Exception while normalizing or reading the URL is logged and replaced by a bare
            // AuthenticationServerException, which is returned rather than thrown.
            Timber.e(e, "Erreur lors du parsing de l'url d'erreur après authentification forte")
            AuthenticationServerException()
        }

    /**
     * Revokes the GSU session whether or not isUseGsu is set, unlike revokeToken.
     */
    override fun releaseSession(): Completable = icgCaller.revokeGsuSession()

    /**
     * Only raises the polling stop flag. sessionSubject and authParameters are left as they are;
     * only storeToken or the next initAuthentication resets them.
     */
    override fun clearSession() {
        stopPollingSubject.onNext(true)
    }

    override fun cancelAuthentication(): Maybe<DacsStep> {
        // Stops any SecurPass polling first, so a pending credentials call completes empty instead
        // of checking again.
        clearSession()
        // Without a prior initAuthentication the chain fails with IllegalStateException. If init
        // failed, firstOrError replays that error.
        val session: Observable<SessionState> = sessionSubject
            ?: Observable.error(IllegalStateException("Authentication hasn't been initialized"))
        return session.firstOrError()
            .flatMapMaybe {
                // The transaction is read when the session emits, so it is the latest one stored
                // by submitCredentials or fallback. The cancel reply must carry a response, which
                // is then handled like any SAML result, lock checks included.
                icgCaller.cancelAuthentication(sessionSubject?.value?.transaction)
                    .toMaybe()
                    .flatMap { transaction ->
                        val response =
                            transaction.response ?: throw IllegalStateException("Missing response")
                        handleSamlResponse(response)
                    }
            }
    }

    /**
     * Each call replaces sessionSubject with a fresh subject, and later credential calls use it.
     * The subject gets its value only after the authorize request and the ICG transaction both
     * succeed; a credential call made before then waits for it.
     */
    override fun initAuthentication(authentParams: AuthentRequestParameters): Maybe<DacsStep> =
        BehaviorSubject.create<SessionState>().let { subject ->
            sessionSubject = subject
            // Stored before the network calls so that parseAuthError and handleSamlResponse see
            // this request's phase and redirect URI.
            authParameters = authentParams
            buildAuthRequest(authentParams)
                .flatMap {
                    // The authorize response is handed to ICG. When that call does not yield an
                    // IcgTransaction, initTransaction starts a new one.
                    icgCaller.requestAuthenticationUrl(
                        initResponse = it,
                        webSsoPrefix = readAuthConfiguration().webSsoPrefix
                    )
                }
                .flatMap {
                    (it as? IcgTransaction)?.let { transaction -> Single.just(transaction) }
                        ?: icgCaller.initTransaction()
                }
                .toMaybe()
                .doOnSuccess {
                    // Published before mapStep because mapStep can call fallback, which reads the
                    // transaction from sessionSubject.
                    subject.onNext(SessionState(authentParams, it))
                }
                .doOnError {
                    // Errors are pushed into the subject as well, so waitForTransaction fails at
                    // once instead of waiting for a value that never comes.
                    subject.onError(it)
                }
                .flatMap {
                    mapStep(it)
                }
        }

    override fun authenticateWithCredentials(credentials: Credentials): Maybe<DacsStep> {
        // Re-enables polling that an earlier clearSession, cancel or fallback may have stopped.
        stopPollingSubject.onNext(false)
        // The factor to answer comes from the validation units of the current transaction. With no
        // session, the chain fails with IllegalStateException.
        return (sessionSubject ?: getFailureObservable())
            .waitForTransaction(transactionType = null)
            .toMaybe()
            .flatMap { credentialsValidationUnit ->
                runCredentialsFlow(
                    credentials = credentials,
                    validationUnit = credentialsValidationUnit
                )
            }
            .doOnError {
                // Keeps the error step in the session, so the next call answers the factor the
                // server asked for after the failure.
                updateErrorState(it, sessionSubject)
            }
            .onErrorResumeNext { error ->
                processError(error)
            }
    }

    /**
     * With GSU the token argument is ignored and the GSU session is revoked instead.
     */
    override fun revokeToken(token: String): Completable =
        if (config.isUseGsu) {
            icgCaller.revokeGsuSession()
        } else {
            asCaller.revokeToken(token)
        }

    override fun storeToken(token: TokenResponse): Completable {
        // With GSU, the GSU session is first initialised with the id token, then the access token
        // is registered. concatArray subscribes to registerSession only after initGsuSession
        // completes, so a failed init skips registration. InitGsu and GsuSession are built when
        // storeToken is called, before doFinally clears sessionSubject.
        val gsu = if (config.isUseGsu) {
            Completable.concatArray(
                icgCaller.initGsuSession(
                    InitGsu(
                        brand = brand,
                        csId = terminalIdProvider.terminalId,
                        idToken = token.idToken,
                        termId = sessionSubject?.value?.params?.ecrId,
                        serviceType = config.userParameters.serviceType.serverCode
                    )
                ),
                icgCaller.registerSession(
                    GsuSession(
                        accessToken = token.oauthToken,
                        clientId = readAuthConfiguration().dsp2Credentials.clientId,
                        urlAsGateway = config.environment.bpceConfig.urlAuthentServer
                    )
                )
            )
        } else {
            Completable.complete()
        }

        return gsu
            .doFinally {
                // doFinally runs on completion, error or disposal, so the session is forgotten
                // even if GSU registration fails, and a new initAuthentication is then needed.
                sessionSubject = null
                this.authParameters = null
            }
    }

    override fun refreshToken(): Maybe<TokenResponse> {
        // Starts a fresh SSO authentication with no token hint, third-party or offline parameters,
        // so buildAuthParams takes its default branch and sends the claims JSON. A null ecrId is
        // sent as an empty ecrId in bpcesta.
        return initAuthentication(
            AuthentRequestParameters(
                bankCode = config.userParameters.bankCode,
                tokenHint = null,
                thirdPartyProductParams = null,
                offlineFunctionParameters = null,
                serviceType = config.userParameters.serviceType,
                actionType = BpceSta.ActionType.SSO,
                authMode = config.userParameters.getAuthMode(config.isForceSimpleAuthFactor),
                envVariant = config.environment.envVariant,
                ecrId = null,
                userId = null
            )
        ).map {
            // Only a DacsStep.Success is accepted. If the server asks for any factor (Login,
            // Password, Sms and so on), the refresh fails with GenericAuthenticationException.
            if (it !is DacsStep.Success) {
                throw GenericAuthenticationException()
            }
            it.token!!
        }
    }

    override fun fallback(): Maybe<DacsStep> {
        // Stops SecurPass polling, then asks ICG to switch the current transaction to its fallback
        // factor. The new transaction is stored before mapping, so the next credentials target the
        // fallback factor.
        clearSession()
        return icgCaller
            .fallback(sessionSubject?.value?.transaction)
            .doOnSuccess {
                updateSessionTransaction(it)
            }
            .flatMapMaybe {
                // The fallback transaction goes through mapStep again, so it can itself end in a
                // SAML response, a virtual keyboard or another factor prompt.
                mapStep(it)
            }
            .resumeOnErrorWith { FallBackException() }
    }

    /**
     * For an IcgException, the error step is mapped to the DacsStep to show next and wrapped in
     * AuthenticationFailedException. Its message is previousResult when not empty, else the first
     * notification, else a fixed French text. Other errors pass through unchanged.
     */
    private fun processError(error: Throwable): Maybe<DacsStep> {
        return if (error is IcgException) {
            mapStepToDacsStep(error.step)
                .flatMap {
                    val errorMessage = when {
                        error.step.phase.previousResult?.isNotEmpty() == true ->
                            error.step.phase.previousResult
                        error.step.phase.notifications?.isNotEmpty() == true ->
                            error.step.phase.notifications[0]
                        else -> "Erreur lors de l'authentification"
                    }
                    Timber.d("Step error message $errorMessage")
                    Maybe.error<DacsStep>(
                        AuthenticationFailedException(
                            message = errorMessage,
                            nextStep = it,
                            cause = error
                        )
                    )
                }
        } else {
            Maybe.error(error)
        }
    }

    private fun mapStep(transaction: IcgTransaction): Maybe<DacsStep> {
        // A transaction whose response carries a SAML post is treated as finished and consumed;
        // otherwise its step names the next factor.
        val maybe = (
                transaction.response?.samlPost?.let {
                    handleSamlResponse(transaction.response)
                } ?: mapStepToDacsStep(transaction.step)
                )
        // Logging only; the value, error or completion passes through unchanged.
        return maybe.doOnSuccess {
            Timber.i("[ICG_STEP] Success with message transaction: $transaction")
        }.doOnError {
            Timber.e("[ICG_STEP] Error $it with message $it")
        }.doOnComplete {
            Timber.i("[ICG_STEP] Complete $maybe with message transaction: $transaction")
        }
    }

    private fun handleSamlResponse(response: Response): Maybe<DacsStep> {
        // The locked status is checked before any SAML is consumed. With an unlocking date the
        // lock is temporary, otherwise permanent.
        return if (response.status == "AUTHENTICATION_LOCKED") {
            Maybe.error<DacsStep>(
                if (response.unlockingDate != null) {
                    AuthenticationTemporaryLockedException(response.unlockingDate)
                } else {
                    AuthenticationLockedException()
                }
            )
        } else {
            // The SAML post is sent with the third-party redirect URI if one was given at init,
            // else with the configured redirect URL. The URL it returns is classified below.
            asCaller
                .consumeSamlResponse(
                    samlResponse = response.samlPost,
                    redirect = authParameters?.thirdPartyProductParams?.redirectUri
                        ?: readAuthConfiguration().redirectUrl
                )
                .toMaybe()
                .map<DacsStep> {
                    val redirectUri = authParameters?.thirdPartyProductParams?.redirectUri
                    when {
                        (redirectUri != null && it.startsWith(redirectUri)) -> DacsStep.Success(redirectUrl = it)
                        urlNormalizer.hasCodeParam(it) -> DacsStep.Success(
                            code = urlNormalizer.extractCode(it),
                            redirectUrl = it
                        )
                        isErrorUrl(it) -> throw parseAuthError(it)
                        else -> DacsStep.Success(
                            redirectUrl = it,
                            token = TokenResponse(urlNormalizer.fragmentToUrl(it))
                        )
                    }
                }
        }
    }

    /**
     * Only the first factor of the validation units is looked at. A password factor with an
     * external virtual-keyboard URL needs its keys fetched. If a fallback factor is available, the
     * fallback is requested at once instead of showing the keyboard.
     */
    private fun mapStepToDacsStep(step: Step?): Maybe<DacsStep> {
        val firstFactor = step?.validationUnits?.firstFactor()?.second
        val vk = firstFactor?.virtualKeyboard
        return when (firstFactor?.type) {
            "PASSWORD", "PASSWORD_ENROLL" ->
                when {
                    vk?.externalRestMediaApiUrl != null -> {
                        if (step?.phase?.fallbackFactorAvailable == true) {
                            fallback()
                        } else {
                            retrieveVirtualKeyboard(vk, firstFactor)
                        }
                    }
                    else ->
                        createDacsStep(
                            authenticationResquestFactor = firstFactor,
                            fallbackFactorAvailable = step?.phase?.fallbackFactorAvailable
                        )
                }
            else -> {
                // Any other factor type, or a null step, goes to createDacsStep, which answers
                // Failure when the factor is missing.
                createDacsStep(
                    authenticationResquestFactor = firstFactor,
                    fallbackFactorAvailable = step?.phase?.fallbackFactorAvailable
                )
            }
        }
    }

    /**
     * The authorize URL is the third-party URI when given, else the configured one. state is added
     * only for third-party requests, after the other parameters.
     */
    private fun buildAuthRequest(authentParams: AuthentRequestParameters): Single<InitAuthResponse> =
        asCaller
            .initAuthenticationSequence(
                httpUrl = (authentParams.thirdPartyProductParams?.uri
                    ?: config.getAuthorizeUrl()).parseUrl(),
                params = buildAuthParams(authentParams).apply {
                    authentParams.thirdPartyProductParams?.let {
                        it.state?.let { state -> put("state", state) }
                    }
                }
            )

    /**
     * After a password enrolment, ICG reports the POST_ENROLLMENT inner step. This sends an empty
     * factor for that unit, so the caller gets the following step with no further user action. The
     * transaction returned by this extra call goes straight to mapStep, and sessionSubject keeps
     * the one stored by submitCredentials.
     */
    private fun resolveTransactionStep(transaction: IcgTransaction): Maybe<IcgTransaction> {
        val transSubject = transaction.step?.validationUnits?.firstFactor()

        return when (transSubject?.second?.type) {
            "PASSWORD_ENROLL" ->
                if (transaction.step?.phase?.innerStep == "POST_ENROLLMENT") {
                    // sessionSubject already holds the transaction returned by submitCredentials
                    // here, because its doOnSuccess runs before this flatMap.
                    icgCaller
                        .sendAuthentFactor(
                            Pair(
                                first = transSubject.first,
                                second = EmptyAuthFactor(transSubject.second)
                            ),
                            sessionSubject?.value?.transaction
                        )
                        .toMaybe()
                } else {
                    Maybe.just(transaction)
                }
            else -> Maybe.just(transaction)
        }
    }

    private fun runCredentialsFlow(
        credentials: Credentials,
        validationUnit: Pair<String, AuthenticationFactor>
    ): Maybe<DacsStep> =
        when {
            (credentials is Credentials.CloudCard && credentials.usePolling) -> {
                // Cloud card with polling sends credentials only once ICG reports SUCCESS. If
                // polling is stopped, the Maybe completes empty and nothing is sent; a timeout
                // surfaces as an error.
                waitForSecurPassValidation(validationUnit.second)
                    .flatMap {
                        submitCredentials(
                            credentials = credentials,
                            validationUnit = validationUnit
                        )
                    }
            }
            else -> submitCredentials(
                credentials = credentials,
                validationUnit = validationUnit
            )
        }

    /**
     * Sends the factor answer against the current transaction, stores the reply in sessionSubject,
     * resolves the automatic post-enrolment step and maps what is left. ICG errors get the same
     * state update and AuthenticationFailedException wrapping as in authenticateWithCredentials.
     */
    private fun submitCredentials(
        credentials: Credentials,
        validationUnit: Pair<String, AuthenticationFactor>
    ): Maybe<DacsStep> =
        icgCaller
            .sendAuthentFactor(
                buildLookupPayload(credentials, validationUnit),
                sessionSubject?.value?.transaction
            )
            .toMaybe()
            .doOnSuccess {
                updateSessionTransaction(it)
            }
            .flatMap { transaction ->
                resolveTransactionStep(transaction)
            }
            .flatMap { transaction ->
                mapStep(transaction)
            }
            .doOnError {
                updateErrorState(it, sessionSubject)
            }
            .onErrorResumeNext { error ->
                processError(error)
            }

    private fun Observable<SessionState>.waitForTransaction(transactionType: String?)
            : Single<Pair<String, AuthenticationFactor>> {
        // Reads only the first SessionState. A BehaviorSubject that holds a value answers at once,
        // one without a value waits for initAuthentication to publish, and an errored one fails.
        // No matching factor throws IllegalStateException.
        return this.firstOrError().map {
            it.transaction?.step?.validationUnits
                ?.firstFactor(transactionType)
                ?: throw IllegalStateException("No authentication factor found")
        }
    }

    // Polls the SecurPass state until it succeeds; stops as soon as polling is cancelled.
    private fun waitForSecurPassValidation(factor: AuthenticationFactor): Maybe<WaitingStatus> =
        Observable.combineLatest(
            Observable.interval(
                factor.asynchronousWaitingTimeInMs,
                TimeUnit.MILLISECONDS,
                scheduler.ioScheduler
            ),
            stopPollingSubject,
            BiFunction { _: Long, stopPolling: Boolean -> stopPolling })
            .takeWhile { !it }
            .flatMap {
                // Runs for each tick that passes takeWhile. Once the first tick has come,
                // combineLatest also emits when the flag changes, and true ends takeWhile. For
                // example, with asynchronousWaitingTimeInMs 2000 and requestTimeToLiveInS 120, the
                // state is checked about every 2 s, and the Maybe fails with a timeout if SUCCESS
                // has not arrived within 120 s.
                icgCaller.checkWaitingState().toObservable()
            }
            .filter {
                // Other statuses are ignored and polling goes on. firstElement takes the first
                // SUCCESS and cancels the interval.
                it == WaitingStatus.SUCCESS
            }
            .firstElement()
            .timeout(factor.requestTimeToLiveInS, TimeUnit.SECONDS, scheduler.ioScheduler)

    /**
     * Replaces only the transaction and keeps the init parameters. Does nothing when no session
     * has been published yet.
     */
    private fun updateSessionTransaction(icgTransaction: IcgTransaction) {
        sessionSubject?.value?.let { state ->
            sessionSubject?.onNext(state.copy(transaction = icgTransaction))
        }
    }

    /**
     * For an IcgException, the step carried by the error replaces the stored transaction's step,
     * so waitForTransaction next reads the factor the error step requests. Other errors leave the
     * state as is, and a null stored transaction stays null.
     */
    private fun updateErrorState(
        exception: Throwable,
        validationUnitSubject: BehaviorSubject<SessionState>?
    ) {
        when (exception) {
            is IcgException -> validationUnitSubject
                ?.value
                ?.let {
                    validationUnitSubject.onNext(
                        it.copy(transaction = it.transaction?.copy(step = exception.step))
                    )
                }
        }
    }

    private fun retrieveVirtualKeyboard(
        vk: VirtualKeyboard,
        factor: AuthenticationFactor
    ): Maybe<DacsStep> {
        // Fetches the keyboard's image list, then each image by its URI (an empty URI when there
        // is none), pairing each key value with its base64 image.
        val map: Single<List<Pair<String, String>>> = icgCaller
            .retrieveSvkImageList(vk)
            .flattenAsObservable { it }
            .flatMap { svkImage ->
                icgCaller
                    .retrieveSvkImage(svkImage.uri ?: "")
                    .map { base64 -> svkImage.value to base64 }
                    .toObservable()
            }
            .toList()
        // PASSWORD becomes a Password step with keys and fallback false, since mapStepToDacsStep
        // takes this path only when no fallback is available. PASSWORD_ENROLL becomes
        // ChangePassword with keys.
        return map.map {
            val sizeRange = factor.parseSizeRange()
            when (factor.type) {
                "PASSWORD" -> DacsStep.Password(
                    minSize = sizeRange.first,
                    maxSize = sizeRange.second,
                    keys = it,
                    fallback = false
                )
                else -> DacsStep.ChangePassword(sizeRange.first, sizeRange.second, it)
            }
        }.toMaybe()
    }

    /**
     * Maps a factor type to the DacsStep the UI needs, with length bounds from parseSizeRange and
     * a fallback flag that is false when unknown. A null factor or an unknown type gives
     * DacsStep.Failure.
     */
    @Suppress("LongMethod")
    private fun createDacsStep(
        authenticationResquestFactor: AuthenticationFactor?,
        fallbackFactorAvailable: Boolean?
    ): Maybe<DacsStep> =
        authenticationResquestFactor.let { factor ->
            when (factor?.type) {
                "IDENTIFIER" -> Maybe.just(
                    DacsStep.Login
                )
                "PASSWORD" -> {
                    val sizeRange = factor.parseSizeRange()
                    Maybe.just(
                        DacsStep.Password(
                            minSize = sizeRange.first,
                            maxSize = sizeRange.second,
                            fallback = fallbackFactorAvailable.orFalse()
                        )
                    )
                }
                "EMAIL" -> {
                    val size = factor.parseSizeRange()
                    // A blank or missing address from the server falls back to the user's
                    // configured email.
                    val email = factor.emailAddress?.takeIf { it.isNotBlank() }
                        ?: config.userParameters.email
                    Maybe.just(
                        DacsStep.Email(
                            emailAddress = email,
                            minSize = size.first,
                            maxSize = size.second,
                            fallback = fallbackFactorAvailable.orFalse()
                        )
                    )
                }
                "SMS" -> {
                    val size = factor.parseSizeRange()
                    // A missing phone number is sent as an empty string, as are the cloud card
                    // request id and device title below.
                    val phone = factor.phoneNumber ?: ""
                    Maybe.just(
                        DacsStep.Sms(
                            safePhoneNumber = phone,
                            minSize = size.first,
                            maxSize = size.second,
                            fallback = fallbackFactorAvailable.orFalse()
                        )
                    )
                }
                "CLOUDCARD" -> {
                    val isFallbackAvailable = fallbackFactorAvailable.orFalse()
                    val requestId = factor.cloudCardRequestId ?: ""
                    // The title is the friendly name of the first listed device only.
                    val title = factor.devices?.firstOrNull()?.friendlyName ?: ""
                    Maybe.just(
                        DacsStep.Cloudcard(
                            isFallbackAvailable,
                            requestId,
                            title
                        )
                    )
                }
                "EMV" -> {
                    val emvDacsType = EmvDacsType.fromCode(factor.mode.orEmpty())
                    val isFallbackAvailable = fallbackFactorAvailable.orFalse()
                    val challengeId = factor.challenge
                    Maybe.just(
                        DacsStep.EMV(
                            isFallbackAvailable,
                            emvDacsType,
                            challengeId
                        )
                    )
                }
                "PASSWORD_ENROLL" -> {
                    // This path has no virtual keyboard, so ChangePassword gets no keys and no
                    // fallback flag.
                    val sizeRange = factor.parseSizeRange()
                    Maybe.just(
                        DacsStep.ChangePassword(
                            minSize = sizeRange.first,
                            maxSize = sizeRange.second
                        )
                    )
                }
                "PASSWORD_LOOKUP" -> {
                    val isFallbackAvailable = fallbackFactorAvailable.orFalse()
                    Maybe.just(
                        DacsStep.LoginPassword(
                            fallback = isFallbackAvailable
                        )
                    )
                }
                else -> Maybe.just(
                    DacsStep.Failure
                )
            }
        }

    /**
     * Pairs the validation unit id with the AuthFactor matching the credentials type, and
     * upper-cases logins with toUpperFrench. The when has no else branch, so a new Credentials
     * subtype will not compile until it is mapped here.
     */
    private fun buildLookupPayload(
        credentials: Credentials,
        payload: Pair<String, AuthenticationFactor>
    ): Pair<String, AuthFactor> =
        when (credentials) {
            is Credentials.LoginPassword -> payload.first to PasswordLookup(
                login = credentials.identifier.toUpperFrench(),
                password = credentials.password,
                valUnit = payload.second
            )
            is Credentials.Login -> payload.first to Identifier(
                login = credentials.login.toUpperFrench(),
                valUnit = payload.second
            )
            is Credentials.Password -> payload.first to Password(
                // Without a virtual keyboard the password is sent encrypted
                password = if (payload.second.virtualKeyboard == null) {
                    // The current transaction id, or an empty string when there is none, is passed
                    // to cipher.encrypt along with the password.
                    encryptPassword(credentials)
                } else {
                    // With a virtual keyboard, the password entered through its keys is sent
                    // unchanged.
                    credentials.password
                },
                valUnit = payload.second
            )
            is Credentials.SMS -> payload.first to OtpSms(
                credentials.otpSms,
                valUnit = payload.second
            )
            is Credentials.Email -> payload.first to OtpEmail(
                credentials.otpEmail,
                valUnit = payload.second
            )
            is Credentials.CloudCard -> payload.first to EmptyAuthFactor(
                valUnit = payload.second
            )
            is Credentials.EMV -> payload.first to Emv(
                password = credentials.emvPassword,
                valUnit = payload.second
            )
        }

    private fun encryptPassword(cred: Credentials.Password) =
        cipher.encrypt(
            cred.password,
            sessionSubject?.value?.transaction?.id ?: ""
        )

    /**
     * A URL containing #error anywhere counts as an error redirect. handleSamlResponse checks this
     * only after the code test.
     */
    private fun isErrorUrl(s: String) = s.contains("#error")

    private fun readAuthConfiguration(): AuthenticationConfiguration =
        config.authenticationConfiguration

    /**
     * Used when initAuthentication has never run, so waitForTransaction fails with
     * IllegalStateException.
     */
    private fun getFailureObservable(): Observable<SessionState> {
        return Observable.error(IllegalStateException("Init hasn't been called"))
    }

    /**
     * Starts from a copy of the configured authorize parameters, so keys put here override
     * configured defaults without changing the configuration. Third-party requests send the
     * product's client id and redirect URI with response_type code. Offline-function requests send
     * their client id with bpcesta. Otherwise the DSP2 client id is sent with either id_token_hint
     * or the claims JSON, plus bpcesta.
     */
    private fun buildAuthParams(authentParams: AuthentRequestParameters): MutableMap<String, String> =
        readAuthConfiguration()
            .authorizeParameters
            .toMutableMap()
            .apply {
                authentParams.userId?.let { put("login_hint", it.toUpperFrench()) }
                put("cdetab", authentParams.bankCode)
                when {
                    authentParams.thirdPartyProductParams != null -> {
                        put("client_id", authentParams.thirdPartyProductParams.clientId)
                        put("response_type", "code")
                        put("display", "touch")
                        put("redirect_uri", authentParams.thirdPartyProductParams.redirectUri)
                    }
                    authentParams.offlineFunctionParameters != null -> {
                        put("client_id", authentParams.offlineFunctionParameters.clientId)
                        put("response_type", "code")
                        put("display", "touch")
                        put("bpcesta", authentParams.buildBpceStaJson())
                    }
                    else -> {
                        // A token hint replaces the claims request, so only one of the two is
                        // sent.
                        val idToken: Pair<String, String> = when {
                            authentParams.tokenHint != null ->
                                "id_token_hint" to authentParams.tokenHint
                            else -> "claims" to buildClaimsJson()
                        }
                        put(idToken.first, idToken.second)
                        put("bpcesta", authentParams.buildBpceStaJson())
                        put("display", "touch")
                        put("client_id", readAuthConfiguration().dsp2Credentials.clientId)
                    }
                }
            }

    /**
     * Builds the OIDC claims request: userinfo claims requested with null (voluntary), extra ones
     * when EXTENDED_CLAIMS is on, then id_token claims with auth_time marked essential. The JSON
     * is assembled by hand and userinfo stays open until the final append, so both parts must keep
     * the braces balanced.
     */
    private fun buildClaimsJson(): String {
        val builder = StringBuilder()
            .append(
                "{\"userinfo\":{\"pro\": null, \"cdetab\": null, \"authMethod\": null, \"authLevel\": null"
            )
        if (config.isFeatureEnabled(AuthenticationFeatures.EXTENDED_CLAIMS)) {
            builder.append(
                ", \"dacsId\": null, \"last_login\": null, \"auth_time\": null, \"opsId\": null, \"appid\": null, \"userRef\": null, \"apidp\": null, \"env\": null, \"bpAttributeId\": null"
            )
        }
        return builder
            .append("},\"id_token\":{\"cdetab\":null,\"pro\":null,\"auth_time\":{\"essential\": true}, \"last_login\": null}}")
            .toString()
    }

    /**
     * A missing max defaults to 8 and a missing min to 1. For example, minSize 6 alone gives 6 to
     * 8, maxSize 6 alone gives 1 to 6, and neither gives 8 to 8.
     */
    private fun AuthenticationFactor.parseSizeRange(): Pair<Int, Int> =
        when {
            this.minSize != null && this.maxSize != null -> this.minSize.toInt() to this.maxSize.toInt()
            this.minSize != null -> this.minSize.toInt() to DEFAULT_MAX_SIZE
            this.maxSize != null -> 1 to this.maxSize.toInt()
            else -> DEFAULT_SIZE_RANGE
        }

    /**
     * Builds the bpcesta value from the request plus this device's terminal id, the REST app type,
     * brand, notification channel id and package name, with a missing ecrId sent empty. The result
     * of BpceSta's toString() is what goes into the parameter.
     */
    private fun AuthentRequestParameters.buildBpceStaJson(): String {
        return BpceSta(
            bankCode,
            ecrId ?: "",
            terminalIdProvider.terminalId,
            BpceSta.AppType.REST,
            serviceType,
            brand,
            securPassInbandStatus,
            actionType,
            authMode,
            phase,
            envVariant,
            notificationProvider.channelId,
            packageName
        ).toString()
    }

    /**
     * Snapshot pushed into sessionSubject. Updates copy it with a new transaction rather than
     * changing it in place.
     */
    private data class SessionState(
        val params: AuthentRequestParameters?,
        val transaction: IcgTransaction?
    )
}
