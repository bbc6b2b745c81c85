/*
 * Loads the profile for the technical-error screen and decides what the view shows. loadContent
 * tags the page load, shows the loading message and subscribes to getProfileInfo through
 * handleSubscription. A phone number is wrapped with fromText and shown; a null phone or a failed
 * fetch opens the default activity and then closes this screen, with the failure logged first.
 * onQuit tags the click and closes.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.technical

import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

class TechnicalOperatoryModePresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val usecase: ProfileSdkUseCase
) : AbstractPresenter<TechnicalOperatoryModeContract.View>(scheduler), TechnicalOperatoryModeContract.Presenter {

    override fun loadContent() {
        tagManager.tag("majcc_application_Pageload_majcc:miseajournumeromobile:erreurtechnique")
        view.showLoadingMessage()

        usecase.getProfileInfo()
                .handleSubscription({
                    // Without a phone number, fall back to the default screen
                    it.phone?.fromText()?.let {
                        view.showPhoneNumber(it)
                    } ?: run {
                        view.openDefaultActivity()
                        view.close()
                    }
                }, {
                    Timber.e(it)
                    view.openDefaultActivity()
                    view.close()
                })
    }

    override fun onQuit() {
        tagManager.tag("profil_application_Clickevent_modificationnumeromobile\u2013erreurtechnique_quitter")
        view.close()
    }
}
