/*
 * Records analytics tags for the confirmation screen and dismisses it through the interstitial
 * manager. The fragment first calls onMinorAnswered and acknowledge, which store the minor flag
 * and the acknowledgement id. finish later reads both to pick one of four close tags, then either
 * acknowledges the notification or does a plain dismiss. Until those calls are made, finish sees
 * false and null.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytax.thank

import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class ResidencyTaxThankInterstitialPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val interstitialManager: InterstitialManager,
) : AbstractPresenter<ResidencyTaxThankInterstitialContract.View>(
    scheduler
), ResidencyTaxThankInterstitialContract.Presenter {

    private var notificationAckId: String? = null
    private var isMinor = false

    /**
     * With no acknowledgement id stored, this falls back to dismiss. Otherwise the id goes to
     * acknowledgeNotification, and dismiss is not called here.
     */
    private fun dismissInterstitial() {
        notificationAckId.let {
            if (it == null) {
                interstitialManager.dismiss()
            } else {
                interstitialManager.acknowledgeNotification(it)
            }
        }
    }

    /**
     * viaButton true sends the close-button tag, and false sends the other close tag. The minor
     * variant below follows the same split.
     */
    private fun trackCloseClick(viaButton: Boolean) {
        if (viaButton)
            tagManager.tag("profil_application_Clickevent_residencefiscale–confirmation_fermer")
        else
            tagManager.tag("profil_application_Clickevent_residencefiscale–confirmation_croix")
    }

    private fun trackMinorCloseClick(viaButton: Boolean) {
        if (viaButton)
            tagManager.tag("profil_application_Clickevent_residencefiscalemineur-confirmation_fermer")
        else
            tagManager.tag("profil_application_Clickevent_residencefiscalemineur-confirmation_croix")
    }

    /**
     * Tagging happens before dismissal. For example, isMinor true with viaButton false sends the
     * second minor tag, then dismisses.
     */
    override fun finish(viaButton: Boolean) {
        if (!isMinor) {
            trackCloseClick(viaButton)
        } else {
            trackMinorCloseClick(viaButton)
        }
        dismissInterstitial()
    }

    /**
     * Besides storing the flag, this sends the page-load tag, so it acts as the screen's load
     * event. Calling it twice tags twice.
     */
    override fun onMinorAnswered(isMinor: Boolean) {
        this.isMinor = isMinor
        val tag = if (isMinor) "profil_application_Pageload_residencefiscalemineur-confirmation"
        else "profil_application_Pageload_residencefiscale–confirmation"
        tagManager.tag(tag)
    }

    override fun acknowledge(acknowledgementId: String) {
        this.notificationAckId = acknowledgementId
    }
}
