/*
 * Offers the notification opt-in step when push onboarding is enabled, notifications are denied on
 * a recent enough build, and the stored opt-in date is missing or a month old. observeState emits
 * that single step or completes at once, and it stores the emitter for completeStep, which must
 * therefore come after a subscription. The date is only read here, from user preferences under
 * PREF_KEY_OPT_IN_DATE.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import android.Manifest
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.onboarding.Complete
import fr.lantabex.pulsar.sdk.ui.onboarding.FeatureOnboarding
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionChecker
import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.isOnOrBefore
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

private const val ONBOARDING_ID = "ONBOARDING_INCENTIVE_OPTIN"

class IncentiveOptInOnBoarding(
    private val configuration: PulsarConfiguration,
    private val dateManager: DateManager,
    private val androidUserPreferencesWrapper: AndroidUserPreferencesWrapper,
    private val permissionChecker: PermissionChecker,
    private val androidBuildVersion: AndroidBuildVersion,
) : FeatureOnboarding {

    private lateinit var emitter: ObservableEmitter<OnBoardingStep>

    override val id: String = ONBOARDING_ID

    private fun nextStep() = if (
        configuration.isFeatureEnabled(GeneralFeatures.PUSH_ON_BOARDING)
        && hasNotificationPermission()
        && isOptInDue()
    ) {
        IncentiveOptInStep
    } else {
        null
    }

    /**
     * A missing value counts as due through orTrue. A date exactly one month before today is due,
     * and one day later is not. A stored string that is not an ISO date makes LocalDate.parse
     * throw.
     */
    private fun isOptInDue(): Boolean {
        val lastRunDateKey = androidUserPreferencesWrapper.getString(PREF_KEY_OPT_IN_DATE)?.let {
            LocalDate.parse(it, DateTimeFormatter.ISO_DATE)
        }
        return lastRunDateKey
            ?.isOnOrBefore(dateManager.today().minusMonths(1))
            .orTrue()
    }

    /**
     * True only when isAtLeastTiramisu holds and POST_NOTIFICATIONS is denied, so the step is
     * never offered on older builds.
     */
    private fun hasNotificationPermission(): Boolean {
        return androidBuildVersion.isAtLeastTiramisu && permissionChecker.isDenied(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun observeState(): Observable<OnBoardingStep> = Observable
        .create { newEmitter ->
            emitter = newEmitter
            // Unit from run is never null, so the stream completes here only when there is no
            // step.
            nextStep()?.run(emitter::onNext) ?: emitter.onComplete()
        }

    /**
     * Emits a Complete step rather than calling onComplete, so the stream itself stays open.
     */
    fun completeStep() {
        if (!emitter.isDisposed) {
            emitter.onNext(Complete())
        }
    }

    companion object {
        private const val PREF_KEY_OPT_IN_DATE = "INCENTIVE_OPTIN_DATE"
    }
}
