/*
 * Runs risk-data collection around one current session. sessionCreation decides at subscription
 * time whether a new session is needed. If so, it destroys the previous one, fetches a session for
 * the ECR id and may send a login collect. Each feature-specific launcher then reuses the stored
 * session, checking the global risk switch and its own feature flag when it runs. A launcher fails
 * with "Missing session" when risk and its feature are on but no session exists. destroySession
 * drops the session and clears the ECR id, and initialize registers the client and reads the
 * version and device key.
 */
package fr.lantabex.pulsar.risk.domain.usecase

import android.content.Context

import fr.lantabex.pulsar.comm.extension.rx.ignoreCompletableElements
import fr.lantabex.pulsar.comm.extension.rx.runInBackground
import fr.lantabex.pulsar.risk.R
import fr.lantabex.pulsar.risk.configuration.RiskFeatures
import fr.lantabex.pulsar.risk.configuration.RiskFeatures.COLLECT_ADD_PAYEE
import fr.lantabex.pulsar.risk.configuration.RiskFeatures.COLLECT_CARD_LIMIT
import fr.lantabex.pulsar.risk.configuration.RiskFeatures.COLLECT_CARD_PIN
import fr.lantabex.pulsar.risk.configuration.RiskFeatures.COLLECT_LOGIN
import fr.lantabex.pulsar.risk.configuration.RiskFeatures.COLLECT_POST_AUTHENT
import fr.lantabex.pulsar.risk.configuration.RiskFeatures.COLLECT_PROFILE_EMAIL
import fr.lantabex.pulsar.risk.configuration.RiskFeatures.COLLECT_PROFILE_PHONE
import fr.lantabex.pulsar.risk.configuration.RiskFeatures.COLLECT_TRANSACTION
import fr.lantabex.pulsar.risk.configuration.RiskFeatures.SECURPASS_ECR
import fr.lantabex.pulsar.risk.configuration.isRiskEnabled
import fr.lantabex.pulsar.risk.domain.logMessage
import fr.lantabex.pulsar.risk.domain.logThrowable
import fr.lantabex.pulsar.risk.domain.logThrowableMessage
import fr.lantabex.pulsar.risk.domain.model.ClientInfo
import fr.lantabex.pulsar.risk.domain.model.InitFlag
import fr.lantabex.pulsar.risk.domain.model.Session
import fr.lantabex.pulsar.risk.domain.model.UserActivity
import fr.lantabex.pulsar.risk.domain.repository.ContextualRiskAssessmentRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.ecr.OverlayProtector
import fr.lantabex.pulsar.sdk.datasource.ecr.RiskCollectLauncher
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.EcrIdProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Completable

class RiskAssessmentUseCase(
    private val appContext: Context,
    private val repository: ContextualRiskAssessmentRepository,
    private val configuration: PulsarConfiguration,
    private val ecrIdProvider: EcrIdProvider,
    private val schedulers: SchedulerProvider
) : OverlayProtector,
    RiskCollectLauncher {

    /**
     * Set when fetchSession succeeds and cleared only once the repository's destroySession
     * completes; launchCollect reads it at subscription time.
     */
    private var currentSession: Session? = null

    /**
     * Read on every access, so configuration changes take effect on later calls without rebuilding
     * this object.
     */
    private val isEnabled
        get() = configuration.isRiskEnabled()

    /**
     * The enabled check, the log and the ECR id clear run as soon as this is called, not on
     * subscription. The session is also captured now, so a later subscription destroys the one
     * current at call time. With no session it just completes.
     */
    fun destroySession() = if (isEnabled) {
        logMessage("TAS destroy session and clear ecr id")
        ecrIdProvider.clear()
        currentSession?.let {
            repository.destroySession(it)
                .doOnComplete {
                    currentSession = null
                }
        } ?: Completable.complete()
    } else Completable.complete()

    /**
     * Deferred so that the validity check and the destroy-then-create chain are rebuilt on every
     * subscription rather than once at construction.
     */
    val sessionCreation: Completable = Completable.defer { startSessionCreation() }
        .ignoreCompletableElements()

    /**
     * Skips creation while the ECR id is valid or the user is authenticated. Otherwise
     * destroySession() runs first and clears the id, and only then does createSession() read it;
     * swapping the two calls would read the id before the clear. Failures are logged and turned
     * into completion, so subscribers never see an error.
     */
    private fun startSessionCreation() = if (
        ecrIdProvider.isValid() || configuration.userParameters.authenticated
    ) {
        logMessage("TAS ECR ID is still valid, or user is logged in, avoid to create a new session")
        Completable.complete()
    } else {
        destroySession()
            .andThen(createSession())
            .doOnSubscribe { logMessage("Create ECR Session start") }
            .doOnComplete { logSessionCreated() }
            .doOnError { logThrowableMessage(it, "Fail to create ECR Session") }
            .onErrorComplete()
    }


    private fun logSessionCreated() {
        logMessage("Create ECR Session finish")
    }

    /**
     * When enabled, the ECR id is read at call time and passed as the bank session id. The fetched
     * session is stored before the optional login collect, so launchCollect can use it even if
     * that collect fails.
     */
    private fun createSession() = if (isEnabled) {
        val sessionId = ecrIdProvider.getEcrId().also {
            logMessage("TAS sessionId $it")
        }
        repository.fetchSession(sessionId)
            .doOnSuccess { currentSession = it }
            .flatMapCompletable {
                if (configuration.isFeatureEnabled(COLLECT_LOGIN)) {
                    logMessage("TAS launch COLLECT_LOGIN collect with LOGIN activity")
                    repository.collectActivity(it, UserActivity.LOGIN, null, MAX_TIMEOUT)
                } else Completable.complete()
            }.doOnError { logThrowable(it) }
    } else Completable.complete()

    /**
     * Runs registration, version and device-key lookups at the same time. The last two swallow
     * their own errors, so only a registration failure is logged and reaches the subscriber, and
     * mergeArray then disposes the other two.
     */
    fun initialize(initFlags: Set<InitFlag>) = if (isEnabled) {
        Completable.mergeArray(
            repository.registerClient(
                appContext,
                ClientInfo(
                    appContext.getString(R.string.s),
                    appContext.getString(R.string.c),
                    appContext.getString(R.string.d),
                    appContext.packageName
                ),
                initFlags
            ),
            repository.getVersion()
                .doOnSuccess { logMessage("Version $it") }
                .ignoreElement()
                .onErrorComplete(),
            repository.getDeviceKey()
                .doOnSuccess { logMessage("Device key $it") }
                .ignoreElement()
                .onErrorComplete()
        ).doOnError { logThrowable(it) }
    } else Completable.complete()

    /**
     * Defers so that the enabled, feature and session checks happen when subscribed, not when the
     * collect is requested.
     */
    private fun deferCollect(deviceCheckType: RiskFeatures, userActivity: UserActivity, timeout: Int) =
        Completable.defer {
            launchCollect(deviceCheckType, userActivity, timeout)
        }

    /**
     * Example: with risk enabled and the feature on but no session yet, the result fails with
     * IllegalStateException. With either switch off, it completes without calling the repository.
     */
    private fun launchCollect(deviceCheckType: RiskFeatures, userActivity: UserActivity, timeout: Int) =
        if (isEnabled && configuration.isFeatureEnabled(deviceCheckType)) {
            logMessage("TAS launch ${deviceCheckType.name} collect with ${userActivity.name} activity")
            currentSession?.let {
                repository.collectActivity(it, userActivity, null, timeout)
                    .doOnError { logThrowable(it) }
            } ?: Completable.error(IllegalStateException("Missing session"))
        } else {
            Completable.complete()
        }

    /**
     * The deferred collect is handed to runInBackground on the io scheduler, and nothing is
     * returned, so the caller cannot observe the outcome. Every launcher using this passes
     * MAX_TIMEOUT.
     */
    private fun scheduleCollect(
        deviceCheckType: RiskFeatures,
        userActivity: UserActivity
    ) {
        deferCollect(deviceCheckType, userActivity, MAX_TIMEOUT)
            .runInBackground(schedulers.ioScheduler())
    }

    fun launchPostAuthentCollect() {
        scheduleCollect(COLLECT_POST_AUTHENT, UserActivity.IN_SESSION)
    }

    /**
     * Forwards the context only while risk is enabled.
     */
    override fun protect(context: Context) {
        if (isEnabled) repository.attachContext(context)
    }

    /**
     * Unlike the other launchers, this returns the Completable, so the caller decides when it runs
     * and sees its errors. It passes SHORT_TIMEOUT, 4_000 instead of 10_000.
     */
    override fun launchSecurpassEcrCollect(): Completable =
        deferCollect(SECURPASS_ECR, UserActivity.DEVICE_ENROLLMENT, SHORT_TIMEOUT)

    override fun launchCardPinCollect() {
        scheduleCollect(COLLECT_CARD_PIN, UserActivity.CREDIT_CARD_OPTIONS)
    }

    override fun launchAddPayeeCollect() {
        scheduleCollect(COLLECT_ADD_PAYEE, UserActivity.ADD_PAYEE)
    }

    override fun launchCardLimitCollect() {
        scheduleCollect(COLLECT_CARD_LIMIT, UserActivity.CREDIT_CARD_OPTIONS)
    }

    override fun launchProfileEmailCollect() {
        scheduleCollect(COLLECT_PROFILE_EMAIL, UserActivity.CHANGE_DETAILS)
    }

    override fun launchProfilePhoneCollect() {
        scheduleCollect(COLLECT_PROFILE_PHONE, UserActivity.CHANGE_DETAILS)
    }

    override fun launchTransactionCollect() {
        scheduleCollect(COLLECT_TRANSACTION, UserActivity.TRANSACTION)
    }

    companion object {
        private const val SHORT_TIMEOUT = 4_000
        private const val MAX_TIMEOUT = 10_000
    }
}
