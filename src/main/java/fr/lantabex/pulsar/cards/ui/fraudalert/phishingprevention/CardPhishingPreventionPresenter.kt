/*
 * Decides whether to show the card phishing warning, using one stored display-feature flag.
 * checkPreventionDisplay reads the flag and sends the view to the warning or straight to details.
 * savePreventionPreference writes the checkbox value to the flag and then moves on to details.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.phishingprevention

import fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.CardPhishingPreventionContract
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

private const val DISPLAY_FEATURES_FLAG = "FRAUD_ALERT_PHISHING_PREVENTION_DISPLAY"

class CardPhishingPreventionPresenter(
        scheduler: SchedulerProvider,
        private val userPrefs: UserDisplayFeaturesDao
) :
        AbstractPresenter<CardPhishingPreventionContract.View>(scheduler), CardPhishingPreventionContract.Presenter {

    override fun savePreventionPreference(doNotAskAgain: Boolean) {
        // The value is written before navigating, so a checked box makes later checks skip the
        // warning.
        userPrefs.setFeatureEnabled(DISPLAY_FEATURES_FLAG, doNotAskAgain)
        view.navigateToDetails()
    }

    override fun checkPreventionDisplay() {
        //Check whether the layout should be shown
        if (!userPrefs.isFeatureEnabled(DISPLAY_FEATURES_FLAG)) {
            view.showPhishingPrevention()
        } else {
            view.navigateToDetails()
        }
    }

}
