/*
 * Opens a stateless web view for one loan simulator, picked from the navigation key carried by the
 * launching intent. Three computed properties (title, simulator code and URL) each switch on that
 * key again on every read, and webViewConfig combines the title and URL into a fresh config each
 * time it is read. The URL for green car and renewable credit comes from its own configuration
 * parameter. Every other key gets the generic consumer loan URL, formatted with the simulator code
 * and the tracking id.
 */
package fr.lantabex.pulsar.subscription.ui.loansimulator

import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.subscription.configuration.SubscriptionParams
import fr.lantabex.pulsar.subscription.configuration.findSubscriptionModule

class SubscriptionLoanSimulatorWebViewActivity : GenericWebViewActivity() {
    /**
     * Only the five keys below have a code. Any other key throws IllegalStateException with the
     * message "missing simulator code", because checkNotNull on a null value always fails.
     */
    private val simulatorCode: String
        get() = when(getNavigationKeyFromIntent()) {
            NavigationKey.SUBSCRIPTION_CREDIT_CASH_LOAN -> {
                SimulatorCode.CASH.code
            }

            NavigationKey.SUBSCRIPTION_CREDIT_GREEN_CAR_LOAN -> {
                SimulatorCode.GREEN_CAR.code
            }

            NavigationKey.SUBSCRIPTION_CREDIT_CAR_LOAN -> {
                SimulatorCode.CAR.code
            }

            NavigationKey.SUBSCRIPTION_CREDIT_STUDENT_LOAN -> {
                SimulatorCode.STUDENT.code
            }

            NavigationKey.SUBSCRIPTION_CREDIT_WORK_LOAN -> {
                SimulatorCode.WORK.code
            }

            else -> {
                checkNotNull(null) { "missing simulator code" }
            }
        }

    /**
     * Unlike simulatorCode, an unknown key does not throw here but gives an empty title. The
     * renewable credit key has a title but no simulator code.
     */
    private val titleLabel: String
        get() = when(getNavigationKeyFromIntent()) {
            NavigationKey.SUBSCRIPTION_CREDIT_CASH_LOAN -> {
                getString(R.string.subscription_simulator_cash_loan_title)
            }

            NavigationKey.SUBSCRIPTION_CREDIT_GREEN_CAR_LOAN -> {
                getString(R.string.subscription_simulator_green_car_loan_title)
            }

            NavigationKey.SUBSCRIPTION_CREDIT_CAR_LOAN -> {
                getString(R.string.subscription_simulator_car_loan_title)
            }

            NavigationKey.SUBSCRIPTION_CREDIT_STUDENT_LOAN -> {
                getString(R.string.subscription_simulator_student_loan_title)
            }

            NavigationKey.SUBSCRIPTION_CREDIT_WORK_LOAN -> {
                getString(R.string.subscription_simulator_work_loan_title)
            }

            NavigationKey.SUBSCRIPTION_RENEWABLE_CREDIT_SIMULATOR -> {
                getString(R.string.subscription_simulator_renewable_credit_title)
            }

            else -> ""
        }

    /**
     * A missing tracking id becomes an empty string, so the URL formatting gets a non-null
     * argument.
     */
    private val trackingIdOrEmpty: String
        get() = pulsarConfiguration.userParameters.trackingId.orEmpty()

    private val url: String
        get() = when (getNavigationKeyFromIntent()) {
            // The green car and renewable credit branches must stay ahead of else, so
            // simulatorCode is not read for them. For renewable credit, reading it would throw.
            NavigationKey.SUBSCRIPTION_CREDIT_GREEN_CAR_LOAN ->
                pulsarConfiguration.findSubscriptionModule()
                    .formatTechnicalParam(SubscriptionParams.SUBSCRIBE_SIMULATOR_LOAN)

            NavigationKey.SUBSCRIPTION_RENEWABLE_CREDIT_SIMULATOR ->
                pulsarConfiguration.findSubscriptionModule()
                    .formatTechnicalParam(SubscriptionParams.SUBSCRIBE_RENEWABLE_CREDIT_SIMULATOR)

            else ->
                pulsarConfiguration.findSubscriptionModule().formatTechnicalParam(
                    SubscriptionParams.SUBSCRIBE_CONSO_LOAN_URL_KEY, simulatorCode, trackingIdOrEmpty
                )
        }

    override val webViewConfig: WebViewConfig get() {
        return WebViewConfig(
            url = url,
            title = titleLabel,
            type = WebViewType.STATELESS_WEB_VIEW
        )
    }
}
