/*
 * Drives the default operating-mode screen by gating the contact button on a configuration feature
 * flag and recording analytics tags. start tags the page load, and the view calls
 * checkContactFeature during setup. onContactClicked tags the click before telling the view to
 * navigate.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop

import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class MobileDefaultPresenter(
    scheduler: SchedulerProvider,
    private val config: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<MobileDefaultContract.View>(scheduler), MobileDefaultContract.Presenter {

    override fun checkContactFeature() {
        // When the feature is disabled, nothing is called, so the button keeps whatever visibility
        // the layout gives it.
        if (config.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_CONTACT)) {
            view.showContactButton()
        }
    }

    override fun onContactClicked() {
        // Tagging comes first so that the event is recorded before the screen changes.
        tagManager.tag("profil_application_Clickevent_modeoperatoiremobile_contacterconseiller")
        view.navigateToContact()
    }

    // -- Lifecycle ---------------------------------------------------------------------------------------------------
    override fun start() {
        tagManager.tag("profil_application_Pageload_modeoperatoiremobile")
    }
}
