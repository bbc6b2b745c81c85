package fr.lantabex.pulsar.appcommon.utils.analytics.performance

import android.os.Build
import android.util.Log
import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.DigitalParameterBapi
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.sdk.domain.digitalparameter.ParamParser
import fr.lantabex.pulsar.sdk.domain.digitalparameter.findValue
import fr.lantabex.pulsar.sdk.ui.SessionFrameName
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.RandomManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.AnalyticsProvider
import fr.lantabex.pulsar.sdk.utils.analytics.performance.ApplicationPerformanceManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.TimerKey
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Proxy class for Pulsar Frontend.
 * This class sends Performance data to an analytics service.
 * it's useful to have a view of the application performance.
 * The logging can be remotely toggled.
 *
 * It also handles some rampUp configuration:
 * data auditing is enabled when the persisted rampUp id is not above the remote limit.
 * @see findGeneralConfiguration
 */
class PulsarPerformanceManager(
    private val config: PulsarConfiguration,
    private val preferences: AndroidUserPreferencesWrapper,
    private val terminalIdProvider: TerminalIdProvider,
    private val randomManager: RandomManager,
    private val hashComputer: HashComputer
) : ApplicationPerformanceManager, ParamParser, AuthenticationCallback {

    private var active = false
    /**
     * Read once per instance. EMPTY (-1) means no id has been stored yet, so one is generated and
     * persisted, and this device stays in the same ramp-up bucket across launches.
     */
    private val rampUp: Int = preferences.getInt(RAMPUP_KEY, EMPTY).let { rampUpId ->
        return@let if (rampUpId != EMPTY) rampUpId else generateRampUpId()
    }
    /**
     * Copy-on-write, so forEach loops keep working while addProviders runs on another thread.
     */
    private val providers = CopyOnWriteArrayList<AnalyticsProvider>()

    // ========================================================================================== //
    // Public methods
    // ========================================================================================== //

    override fun setActive(active: Boolean) {
        this.active = active
        if (isActive()) {
            // Terminal id and device are pushed only on activation, so providers added afterwards
            // don't receive them until the next setActive(true).
            providers.forEach { it.setTerminalId(terminalIdProvider.terminalId) }
            providers.forEach { it.setDevice(Build.DEVICE) }
        } else {
            disableProviders()
        }
    }

    /**
     * Change the current session frame
     */
    override fun setSessionFrame(sessionFrame: SessionFrameName) {
        providers.forEach { it.setSessionFrame(sessionFrame) }
    }

    /**
     * Returns a man readable representation of the [ApplicationPerformanceManager] state
     */
    override val status: String get() = providers.joinToString(separator = " ● ") { it.status } + " ● $STATUS_RAMPUP" + rampUp

    /**
     * Starts a performance timer
     */
    override fun startTimer(timerKey: TimerKey) {
        // Timers are dropped unless ramp-up or active mode enables data. Log calls are not gated
        // here.
        runIfEnabled { providers.forEach { it.startTimer(timerKey) } }
    }

    /**
     * Stops a performance timer
     */
    override fun stopTimer(timerKey: TimerKey) {
        runIfEnabled { providers.forEach { it.stopTimer(timerKey) } }
    }

    /**
     * Logs a message through every provider
     */
    override fun logMessage(
        modeDebug: Boolean,
        tag: String?,
        message: String,
        priority: Int
    ) {
        // Debug mode or verbose mode each force the provider-side flag on.
        providers.forEach { it.logMessage(modeDebug || active, priority, tag, message) }
    }

    /**
     * Logs an exception through every provider
     */
    override fun logException(tag: String?, throwable: Throwable, message: String, priority: Int) {
        providers.forEach { it.logException(priority, tag, throwable, message) }
    }

    internal fun addProviders(vararg provider: AnalyticsProvider) {
        provider.forEach { providers.add(it) }
    }

    override fun onUserChanged(userId: String): Completable {
        return setUserIdAsync(userId)
    }

    override fun onSessionEnd(): Completable {
        // At session end, the id falls back to the one held in the configuration rather than being
        // cleared.
        return setUserIdAsync(config.userParameters.userId)
    }

    override fun onAuthenticationStart(): Completable {
        // The user id is cleared first, and providers are reset only after that succeeds.
        return setUserIdAsync(null).doOnComplete {
            flushProviders()
        }
    }

    // ========================================================================================== //
    // Private methods
    // ========================================================================================== //

    private fun propagateUserId(userId: String?) {
        if (userId.isNullOrEmpty()) {
            providers.forEach { it.setUserId(null) }
        } else {
            // Providers only ever receive the hex hash, never the raw id. A null or empty id
            // clears it instead.
            val userIdHash = hashComputer.computeHashToHex(userId)
            providers.forEach {
                it.setUserId(userIdHash)
            }
        }
    }

    /**
     * @return
     * Whether a message of the given priority should be logged.
     * @see Log
     */
    override fun isLoggable(priority: Int) = when {
        // ERROR and above are also logged for ramp-up devices. Lower priorities are logged only
        // when verbose mode is active.
        priority >= Log.ERROR -> isRampUpEnabled() || active
        else -> active
    }

    private fun flushProviders() {
        providers.forEach { it.reset() }
    }

    override fun configure(
        enableChecked: Boolean,
        logEnabled: Boolean
    ) {
        providers.forEach {
            // Passed as a function reference so providers re-evaluate ramp-up and active state on
            // each check instead of caching a value.
            it.configure(
                enableChecked,
                logEnabled,
                ::isDataEnabled
            )
        }

        /**
         * Reload and apply internal preference
         */
        setActive(preferences.getBoolean(ENABLE_VERBOSE_LOG, false))
    }

    private fun disableProviders() {
        providers.forEach { it.resetCustomKeys() }
    }

    /**
     * Reloads the remote configuration that could enable some logging on end user device
     */
    override fun parseParameters(parameters: DigitalParameterBapi) {
        // Retrieves the value from the backend
        val value = parameters.parameters?.topics
            ?.firstOrNull { it.topicCode == "General" }
            ?.topicParameters
            ?.findValue("AppDynamics")

        // Updates the private preferences flag storing the preference in a shared pref
        val isEnabled = value == "ON"
        preferences.putBoolean(DATA_ENABLED, isEnabled)
    }

    private fun isDataEnabled() = (preferences.getBoolean(DATA_ENABLED, true) && isRampUpEnabled()) || active

    private fun isRampUpEnabled(): Boolean {
        // Configuration
        val generalConfiguration = config.findGeneralConfiguration()
        // An empty remote value falls back to DEFAULT_LIMIT. A non-empty value that is not an
        // integer makes toInt throw.
        val rampUpConfig = generalConfiguration.formatTechnicalParam(GeneralParams.RAMP_UP_APPD)
            .takeIf { it.isNotEmpty() }?.toInt().let {
                return@let when {
                    it != null -> it

                    // Fallback on default value if the remote config is empty
                    else -> DEFAULT_LIMIT
                }
            }
        // The limit is inclusive. For example, an id of 42 is enabled by a limit of "50" or "42"
        // and disabled by "30".
        return rampUp <= rampUpConfig
    }

    // Gets and persists the rampUpId value
    private fun generateRampUpId(): Int {
        // With the default limit of 100, any id below 100 passes the ramp-up check.
        val rampUpId = randomManager.nextIntBelow(100)
        return rampUpId.also { preferences.putInt(RAMPUP_KEY, rampUpId) }
    }

    private fun runIfEnabled(block: () -> Unit) {
        if (isDataEnabled()) {
            block()
        }
    }

    private fun isActive() = active

    private fun setUserIdAsync(userId: String?): Completable {
        // fromAction is lazy, so nothing is propagated until the returned Completable is
        // subscribed.
        return Completable.fromAction { propagateUserId(userId) }
    }

    companion object {
        private const val DATA_ENABLED = "APPD_ENABLED"
        private const val ENABLE_VERBOSE_LOG = "IS_MODE_DEBUG"
        private const val DEFAULT_LIMIT = 100
        private const val EMPTY = -1
        private const val RAMPUP_KEY = "RAMPUP_APPID"
        private const val STATUS_RAMPUP = "RampUp : "
    }
}
