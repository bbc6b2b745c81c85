/*
 * Runs the app's start-up sequence and ends by choosing what the view shows first. init checks
 * that the service is available and then loads the digital parameters, but only when activation is
 * enabled. After a successful load, user cache entries are cleared if the configured user changed,
 * an update check may run, and finishAndGoHome then chooses between a blocking OS dialog, an
 * optional OS-deprecation prompt and the home screen. Each step calls the next one from its
 * success callback, so the order is fixed. A parameter-load failure offers a retry, while an
 * availability failure shows the init error.
 */
package fr.lantabex.pulsar.login.ui.startup

import fr.lantabex.pulsar.comm.bapi.services.user.UserCacheKey
import fr.lantabex.pulsar.comm.cache.DiskCacheManager
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.domain.repository.WaitingRoomRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.digitalparameters.isActivationEnabled
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.OsDeprecationManager
import fr.lantabex.pulsar.sdk.domain.dao.LoginUserSharedPref
import fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.performance.ApplicationPerformanceManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.TimerKey
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.update.UpdateManager
import timber.log.Timber

internal class StartUpPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val digitalParameterManager: DigitalParameterManager,
    private val updateManager: UpdateManager,
    private val waitingRoomRepository: WaitingRoomRepository,
    private val applicationPerformanceManager: ApplicationPerformanceManager,
    private val loginUserSharedPref: LoginUserSharedPref,
    private val diskCache: DiskCacheManager,
    private val osDeprecation: OsDeprecationManager
) : AbstractPresenter<StartUpContract.View>(scheduler), StartUpContract.Presenter {

    /**
     * The display timer starts before the branch, so it covers all three outcomes. A blocked OS is
     * checked first and takes priority over an unsupported one.
     */
    private fun finishAndGoHome() {
        applicationPerformanceManager.startTimer(TimerKey.DISPLAY_START_UP)
        when {
            // Neither dialog action leads home: the user either exits or opens the protected-users
            // page.
            osDeprecation.isOsBlocked() -> view.showBlockingVersionDialog(
                primaryAction = { view.exitApp() },
                secondaryAction = { view.openDpwForProtectedUsers() }
            )
            osDeprecation.isOsUnsupported() -> {
                if (osDeprecation.shouldDisplayDeprecation()) {
                    view.showOptionalUpdate(
                        continueAction = { view.navigateToHome() },
                        minSupportedOs = osDeprecation.getMinSupportedOsVersion()
                    )
                } else {
                    view.navigateToHome()
                }
                // The count goes up after shouldDisplayDeprecation has been read, so this decision
                // uses the earlier count. It goes up even when the prompt is skipped.
                osDeprecation.incrementDeprecationDisplayCount()
            }
            else -> view.navigateToHome()
        }
    }

    /**
     * With activation disabled, the cache cleanup and the update check are skipped, and start-up
     * goes straight to finishAndGoHome.
     */
    private fun getDigitalParameters() {
        if (configuration.isActivationEnabled) {
            digitalParameterManager.loadConfiguration()
                .subscribeOn(scheduler.ioScheduler())
                .observeOn(scheduler.mainThreadScheduler())
                .handleSubscription({
                    Timber.d("Appel Bapi paramétrage OK")
                    proceedWithConfiguration()
                }, {
                    Timber.d("Erreur lors de l'appel à la bapi de paramétrage")
                    // The retry calls this method again, so it re-reads the activation flag and
                    // starts a new load.
                    view.showError(it) { getDigitalParameters() }
                })
        } else {
            finishAndGoHome()
        }
    }

    private fun showInitError() {
        view.showInitError()
    }

    // Removes the user-related cache entries when the configured user differs from the last one cleared
    private fun mustCleanCacheUser() {
        val generalConfiguration = configuration.findGeneralConfiguration()
        val userId = generalConfiguration.formatTechnicalParam(GeneralParams.UPDATE_USER)
        // Example: a stored "u1" and a configured "u2" clear the cache and store "u2", and the
        // next start with "u2" changes nothing. A blank id never clears anything.
        val isUserChange = userId.isNotBlank() && userId != loginUserSharedPref.getLastClearCacheUser()
        if (isUserChange) {
            diskCache.removeMatching { UserCacheKey.isUserCacheKey(it) }
            loginUserSharedPref.setLastClearCacheUser(userId)
        }
    }

    private fun proceedWithConfiguration() {
        mustCleanCacheUser()
        // With IN_APP_UPDATE enabled, the check is skipped. Otherwise the update manager receives
        // finishAndGoHome as its continuation and view::displayUpdate to show an update.
        if (configuration.isFeatureEnabled(LoginFeatures.IN_APP_UPDATE)) {
            finishAndGoHome()
        } else {
            updateManager.checkForUpdate({
                finishAndGoHome()
            }, view::displayUpdate)
        }
    }

    /**
     * Unlike the parameter load, this chain sets no schedulers of its own.
     */
    override fun init() {
        waitingRoomRepository.checkServiceAvailability().handleSubscription(
            { getDigitalParameters() },
            { showInitError() })
    }
}
