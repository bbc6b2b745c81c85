/*
 * Drives an interstitial screen that starts in the Loading state until refresh is called. Refresh
 * builds a title from the user's first name, then the isReviewEI flag picks one analytics tag and
 * one of two content states. The navigation methods send one-off effects and leave the state
 * unchanged.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * isReviewEI is never reassigned in this class, so every refresh takes the same branch.
 */
class ReviewInterstitialViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
    private var isReviewEI: Boolean
) : BaseViewModel(
    dispatcherProvider,
    ReviewInterstitialState.Loading
) {

    private fun loadTitle() {
        // The title is resolved when loading is requested, before the action runs
        val title: StringFactory = if (configuration.userParameters.getFirstName().isNotEmpty()) {
            fromResources(R.string.d2, configuration.userParameters.getFirstName())
        } else {
            fromResources(R.string.e2)
        }
        action {
            if (isReviewEI) {
                tagManager.tag("majccrevueccei_app_Pageload_majcc:revueccei:interstitiel")
                setState(ReviewInterstitialState.ShowContentEi(title))
            } else {
                tagManager.tag("MAJCC_application_Pageload_MAJCC_RevueConnaissanceClient_interstitiel")
                setState(ReviewInterstitialState.ShowContentReviewCible(title))
            }
        }
    }

    /**
     * On passe à l'écran de confirmation
     */
    fun goToConfirmation() {
        // Unlike goToInformation, this sends no tag.
        action { sendEffect(ReviewInterstitialEffect.GoToConfirmation) }
    }

    /**
     * On passe à l'écran d'informations
     */
    fun goToInformation() {
        action {
            tagManager.tag("majccrevueccei_app_Pageload_majcc:revueccei:informations")
            sendEffect(ReviewInterstitialEffect.GoToInformation)
        }
    }

    /**
     * Each call reads the first name again and sends the page-load tag again, so repeated
     * refreshes produce repeated tags.
     */
    fun refresh() {
        loadTitle()
    }
}
