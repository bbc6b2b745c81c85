/*
 * Supplies the interstitial's title, builds the rating link and dismisses the interstitial. start
 * runs loadTitle, which moves the state from Loading to ShowContent. onRate formats a URL from the
 * profile module and sends it as a GoToRate effect for the fragment to open. dismissInterstitial
 * calls InterstitialManager directly and leaves the state unchanged.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.thank

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.configuration.ProfileParams
import fr.lantabex.pulsar.profile.configuration.findProfileModule
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

class ReviewThankInterstitialViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val brand: String,
    private val interstitialManager: InterstitialManager,
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = ReviewThankInterstitialState.Loading,
) {

    private fun loadTitle() {
        val userFirstName = configuration.userParameters.getFirstName()

        // A whitespace-only name counts as non-empty. Example: the first name "Anne" gives V1
        // formatted with "Anne", while an empty name gives W1 with no argument.
        val title = if (userFirstName.isNotEmpty()) {
            fromResources(
                R.string.V1,
                userFirstName,
            )
        } else {
            fromResources(R.string.W1)
        }

        // The title is built outside action; only the state update runs inside it.
        action {
            setState(
                ReviewThankInterstitialState.ShowContent(
                    title = title,
                ),
            )
        }
    }

    /**
     * With an id, the matching notification is acknowledged; with null, the manager's dismiss is
     * called instead.
     */
    fun dismissInterstitial(notificationId: String?) {
        if (notificationId != null) {
            interstitialManager.acknowledgeNotification(notificationId = notificationId)
        } else {
            interstitialManager.dismiss()
        }
    }

    fun onRate(rate: Int) {
        action {
            val profileModule = configuration.findProfileModule()
            // Example: brand "x" with rate 4 passes the feedback URL key, the toUpperFrench form
            // of "x" and 4. The rate is forwarded as given, with no range check here.
            val formattedUrl = profileModule.formatTechnicalParam(
                ProfileParams.USER_DETAILS_TAX_NOTICE_COLLECTION_FEEDBACK_URL_KEY,
                brand.toUpperFrench(),
                rate,
            )
            sendEffect(
                ReviewThankInterstitialEffect.GoToRate(
                    url = formattedUrl,
                ),
            )
        }
    }

    fun start() {
        loadTitle()
    }
}
