/*
 * Decides what happens when the interstitial's action is clicked or the interstitial is dismissed,
 * based on the action type fixed at construction. Some types only drive the view; the others
 * acknowledge through InterstitialManager, sometimes with a navigation key.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial.generic

import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class GenericInterstitialPresenter internal constructor(
    scheduler: SchedulerProvider,
    private val interstitialManager: InterstitialManager,
    private val notificationId: String,
    private val actionType: GenericInterstitialAction,
    private val navigationKey: NavigationKey?
) : AbstractPresenter<GenericInterstitialContract.View>(scheduler), GenericInterstitialContract.Presenter {

    /**
     * NEXT and CLOSE_AND_ACKNOWLEDGE acknowledge with no key; only ACKNOWLEDGE_AND_NAVIGATE_TO
     * forwards the stored navigationKey, which may itself be null.
     */
    override fun onActionClicked() {
        when (actionType) {
            GenericInterstitialAction.CLOSE_PARENT -> view.closeParent()
            GenericInterstitialAction.BACK -> view.goBack()
            GenericInterstitialAction.NEXT,
            GenericInterstitialAction.CLOSE_AND_ACKNOWLEDGE -> acknowledgeAndNavigate()
            GenericInterstitialAction.ACKNOWLEDGE_AND_NAVIGATE_TO -> acknowledgeAndNavigate(navigationKey)
        }
    }

    /**
     * Dismissing handles NEXT differently from a click: with CLOSE_PARENT, BACK or NEXT the view
     * just goes back and nothing is acknowledged.
     */
    override fun onDismissed() {
        when (actionType) {
            GenericInterstitialAction.CLOSE_AND_ACKNOWLEDGE -> acknowledgeAndNavigate()
            GenericInterstitialAction.ACKNOWLEDGE_AND_NAVIGATE_TO -> acknowledgeAndNavigate(navigationKey)
            else -> view.goBack()
        }
    }

    private fun acknowledgeAndNavigate(navigation: NavigationKey? = null) {
        // An empty notificationId, which is the default in GenericInterstitialParams, leaves no
        // notification to acknowledge, so the interstitial is dismissed and any navigation key is
        // dropped.
        if (notificationId.isEmpty()) {
            interstitialManager.dismiss()
        } else {
            interstitialManager.acknowledgeNotification(notificationId, key = navigation)
        }
    }
}
