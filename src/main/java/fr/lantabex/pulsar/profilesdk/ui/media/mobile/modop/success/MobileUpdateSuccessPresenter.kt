/*
 * Presenter for the update-success screen. start tags a page load and requests the civil status
 * first. It then loads media info whether or not that request succeeded, so the button label
 * decision can use the status when it is available. shouldDisplayMobileNewsletterIncitement, given
 * the medias, config and stored civil status, picks both the label and what the button does.
 * onActionTap fetches media info again and either navigates to the incitement screen or closes.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.success

import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.profilesdk.ui.common.shouldDisplayMobileNewsletterIncitement
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.physicalperson.CivilStatus
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class MobileUpdateSuccessPresenter(
    scheduler: SchedulerProvider,
    private val config: PulsarConfiguration,
    private val useCase: ProfileSdkUseCase,
    private val tagManager: TagManager,
) : AbstractPresenter<MobileUpdateSuccessContract.View>(scheduler),
    MobileUpdateSuccessContract.Presenter {

    /**
     * Stays null if getCivilStatus fails or has not completed yet; a tap before then passes null
     * to the incitement check.
     */
    private var civilStatus: CivilStatus? = null

    override fun start() {
        tagManager.tag("majcc_application_Pageload_majcc:miseajournumeromobile:validationmodificationnumeromobile")
        // Media loading starts only after the civil status request finishes, so the label decision
        // can use it when available.
        useCase.getCivilStatus().handleSubscription({ status ->
            civilStatus = status
            loadMediaInformation()
        }, {
            // The error is dropped and civilStatus stays null, but the screen still gets a label.
            loadMediaInformation()
        })
    }

    override fun onActionTap() {
        // Analytics
        tagManager.tag("profil_application_Clickevent_modificationnumeromobile\u2013confirmation_terminer")

        // Action
        useCase.getMediaInfo().handleSubscription({ medias ->
            if (shouldDisplayMobileNewsletterIncitement(medias, config, civilStatus)) {
                // Repeats the same check as loadMediaInformation with fresh media data, so the
                // action can differ from the label already shown.
                view.navigateToIncitement()
            } else {
                view.close()
            }
        }, {
            // Any media failure on tap ends the screen instead of blocking the user.
            view.close()
        })
    }

    fun loadMediaInformation() {
        // The loading state must come first, because showLabel dismisses the progress bar when it
        // sets the text.
        view.showLoading()

        useCase.getMediaInfo().handleSubscription({ medias ->
            if (shouldDisplayMobileNewsletterIncitement(medias, config, civilStatus)) {
                view.showLabel(R.string.D)
            } else {
                view.showLabel(R.string.E)
            }
        }, {
            // On failure the E label is used, the same one as when no incitement is due.
            view.showLabel(R.string.E)
        })
    }
}
