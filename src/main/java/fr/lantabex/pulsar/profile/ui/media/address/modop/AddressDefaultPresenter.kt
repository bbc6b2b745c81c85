/*
 * Drives the address default screen. It logs analytics tags on page load and on contact clicks. It
 * acknowledges or dismisses interstitial notifications only when an id is given, and it shows the
 * contact dock only when configuration enables the contact feature.
 */
package fr.lantabex.pulsar.profile.ui.media.address.modop

import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class AddressDefaultPresenter(
        scheduler: SchedulerProvider,
        private val config: PulsarConfiguration,
        private val tagManager: TagManager,
        private val interstitialManager: InterstitialManager
) : AbstractPresenter<AddressDefaultContract.View>(scheduler), AddressDefaultContract.Presenter {

    override fun start() {
        tagManager.tag("profil_application_Pageload_modeoperatoireadressepostale")
    }

    override fun contactAdvisor(notificationId: String) {
        tagManager.tag("profil_application_Clickevent_modeoperatoireadressepostale_contacterconseiller")
        // An empty id means no notification came with the screen, so nothing is acknowledged. The
        // contact screen opens in either case.
        if (notificationId.isNotEmpty()) {
            interstitialManager.acknowledgeNotification(notificationId)
        }
        view.openContact()
    }

    override fun dismissAndClose(notificationId: String) {
        // dismiss takes no id, so the id only decides whether it is called. The view closes in
        // either case.
        if (notificationId.isNotEmpty()) {
            interstitialManager.dismiss()
        }
        view.close()
    }

    override fun showDockIfEnabled() {
        // When the feature is disabled, showDock is never called, so the dock button gets no click
        // listener.
        if (config.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_CONTACT)) {
            view.showDock()
        }
    }
}
