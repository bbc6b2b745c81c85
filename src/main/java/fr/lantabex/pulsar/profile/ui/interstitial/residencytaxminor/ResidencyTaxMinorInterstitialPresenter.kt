/*
 * Runs the interstitial shown for a minor's tax residency. It sets the title from the child's
 * name, records an analytics tag when the page loads and on each button, and sends each button to
 * a navigation on the view. setAcknowledgementId stores an id that onResultReceived reads later.
 * The id must be stored before a result arrives, or the notification is dismissed instead of
 * acknowledged.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeName
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class ResidencyTaxMinorInterstitialPresenter(
    scheduler: SchedulerProvider,
    private val pulsarConfiguration: PulsarConfiguration,
    private val tagManager: TagManager,
    private val interstitialManager: InterstitialManager
) : AbstractPresenter<ResidencyTaxMinorInterstitialContract.View>(scheduler), ResidencyTaxMinorInterstitialContract.Presenter {

    /**
     * Stays null until setAcknowledgementId is called, and it can also be set back to null;
     * onResultReceived treats null as "nothing to acknowledge".
     */
    private var acknowledgementId: String? = null

    override fun setChildName(childName: String) {
        view.setTitle(
            if (pulsarConfiguration.userParameters.getFirstName().isNotEmpty()) {
                fromResources(R.string.d0, pulsarConfiguration.userParameters.getFirstName(), childName.capitalizeName())
            } else {
                fromResources(R.string.e0, childName.capitalizeName())
            }
        )
    }

    override fun setAcknowledgementId(acknowledgementId: String?) {
        this.acknowledgementId = acknowledgementId
    }

    override fun start() {
        tagManager.tag("profil_application_Pageload_residencefiscalemineur-interstitiel")
    }

    override fun onContinue() {
        tagManager.tag("profil_application_Clickevent_residencefiscalemineur-interstitiel_Oui")
        view.openConfirmation()
    }

    override fun onHelpSelected() {
        tagManager.tag("profil_application_Pageload_residencefiscalemineur-information")
        view.showGenericInterstitial()
    }

    /**
     * The negative answer is tagged as "Non" and then opens the help view on the view side.
     */
    override fun onCancel() {
        tagManager.tag("profil_application_Clickevent_residencefiscalemineur-interstitiel_Non")
        view.openHelp()
    }

    override fun onResultReceived(acknowledgement: Boolean) {
        // Copies the mutable property into a local value so that the null check below smart-casts
        // it to String.
        val acknowledgementId = acknowledgementId
        // Only a positive result with a stored id acknowledges that notification. A negative
        // result, or a positive one with no id, dismisses the interstitial.
        if (acknowledgement && acknowledgementId != null) {
            interstitialManager.acknowledgeNotification(notificationId = acknowledgementId)
        } else {
            interstitialManager.dismiss()
        }
    }
}
