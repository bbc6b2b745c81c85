/*
 * Drives an email or mobile interstitial. loadMediaInformation shows a loader, fetches the user's
 * media and, outside pro apps, the civil status, then hands the media to the view. The button
 * handlers tag each click and route to a create, update, help or incitement screen, or to
 * closeNotification. The media and civil status are kept in fields that later actions read, so the
 * results of those actions depend on whether the loads have completed.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial.emailmobile

import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.profilesdk.ui.common.shouldDisplayMobileNewsletterIncitement
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialEnum
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialPresenter
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialType
import fr.lantabex.pulsar.profilesdk.ui.interstitial.emailmobile.EmailMobileInterstitialContract.Presenter
import fr.lantabex.pulsar.profilesdk.ui.interstitial.emailmobile.EmailMobileInterstitialContract.View
import fr.lantabex.pulsar.profilesdk.ui.model.Email
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.profilesdk.ui.model.toMobilePhone
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.physicalperson.CivilStatus
import fr.lantabex.pulsar.sdk.ui.physicalperson.isMajor
import fr.lantabex.pulsar.sdk.ui.physicalperson.isMajorOrMinor
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

class EmailMobileInterstitialPresenter internal constructor(scheduler: SchedulerProvider,
                                       useCase: ProfileSdkUseCase,
                                       private val configuration: PulsarConfiguration,
                                       private val interstitialManager: InterstitialManager,
                                       tagManager: TagManager,
                                       private val notificationId: String,
                                       interstitialType: InterstitialType)
    : InterstitialPresenter<View>(scheduler, useCase, tagManager, interstitialType), Presenter {

    /**
     * Set by the media load and null until it succeeds; while null, both update flows skip the
     * incitement and acknowledge instead.
     */
    private var medias: List<Media>? = null
    /**
     * Set asynchronously, and never loaded when IS_PRO_APP is enabled, so the checks that read it
     * may receive null.
     */
    private var civilStatus: CivilStatus? = null

    override fun loadMediaInformation() {
        view.showLoader()
        // The media request below is issued without waiting for this civil status result.
        if (!configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)) {
            useCase.getCivilStatus().handleSubscription({
                civilStatus = it
            })
        }
        // On failure the error is logged and the view dismisses the notification.
        useCase.getMediaInfo().handleSubscription(
            {
                medias = it
                view.displayInterstitial(configuration.userParameters, it)
            },
            onError = {
                Timber.e(it)
                view.goToDismissNotification()
            })
    }

    override fun setInterstitialAction(interstitialAction: InterstitialAction) =
        trackPageLoad(interstitialAction)

    /**
     * Primary and secondary taps are forwarded unchanged to the base class's showInterstitial and
     * hideInterstitial.
     */
    override fun onPrimaryAction(interstitial: InterstitialEnum) = showInterstitial(interstitial)

    override fun onSecondaryAction(interstitial: InterstitialEnum) = hideInterstitial(interstitial)

    override fun showEmailCreate() {
        tagManager.tag("accueil_application_Clickevent_emailnonenregistre_renseignementemail")
        if (configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_EMAIL))
            view.openEmailUpdate()
        else
            view.openOperatoryMode()
    }

    override fun showMobileCreate() {
        tagManager.tag("accueil_application_Clickevent_numerononenregistre_renseignementnumero")
        // The mobile editor opens only when the feature flag is on and
        // civilStatus.isMajorOrMinor() holds; for example, with the flag off, help is shown
        // whatever the civil status.
        if (configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_MOBILE)
            && civilStatus.isMajorOrMinor()) {
            view.openMobileUpdate()
        } else {
            view.openHelp()
        }
    }

    override fun showEmailUpdate() {
        tagManager.tag("accueil_application_Clickevent_verification-emailajour_emailajour")
        view.showToaster()
        // The toaster is shown before the pending media is cleared. After a successful clear, the
        // email incitement appears only if media were loaded, the incitement feature is on, the
        // selected email is not a contact and the civil status is major; otherwise the
        // notification is acknowledged.
        useCase.removePendingMedia().handleSubscription(onSuccess = {
            val shouldDisplay =
                medias?.let { medias ->
                    val selectedEmail = selectMedia(medias) as Email
                    configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_NEWSLETTERS_EMAIL_INCITEMENT) && !selectedEmail.isContact
                            && civilStatus.isMajor()
                }.orFalse()
            if (shouldDisplay) {
                view.showEmailIncitement()
            } else {
                view.goToAcknowledgeNotification()
            }
        }, onError = {
            Timber.e(it)
            view.goToDismissNotification()
        })
    }

    override fun showMobileUpdate() {
        tagManager.tag("accueil_application_Clickevent_verification-numeroajour_numeroajour")
        view.showToaster()
        // Same flow as the email update, with the mobile newsletter decision left to
        // shouldDisplayMobileNewsletterIncitement; a failed clear logs the error and dismisses.
        useCase.removePendingMedia().handleSubscription(onSuccess = {
            val shouldDisplay = medias?.let { medias ->
                shouldDisplayMobileNewsletterIncitement(medias, configuration, civilStatus)
            }.orFalse()
            if (shouldDisplay) {
                view.openMobileIncitement()
            } else {
                view.goToAcknowledgeNotification()
            }
        }, onError = {
            Timber.e(it)
            view.goToDismissNotification()
        })
    }

    override fun hideEmailCreate() {
        tagManager.tag("accueil_application_Clickevent_emailnonenregistre_renseigneremailplustard")
        closeNotification(false)
    }

    override fun hideMobileCreate() {
        tagManager.tag("accueil_application_Clickevent_verification-numeroajour_besoinmiseajour")
        closeNotification(false)
    }

    override fun hideEmailUpdate() {
        tagManager.tag("accueil_application_Clickevent_verification-emailajour_besoinmiseajour")
        if (configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_EMAIL))
            // When the email feature is on, the email editor is opened through
            // openEmailUpdateWithEmail; otherwise the operatory-mode screen is shown.
            view.openEmailUpdateWithEmail()
        else
            view.openOperatoryMode()
    }

    override fun hideMobileUpdate() {
        tagManager.tag("accueil_application_Clickevent_verification-numeroajour_besoinmiseajour")
        // With no selected media, media is null and an empty reference goes to the eligibility
        // check; help is then shown whatever the answer, because navigation needs both canUpdate
        // and a non-null media.
        val media = useCase.getSelectedMedia()?.toMobilePhone()
        useCase.isUserEligibleToUpdateMobile(civilStatus, media?.reference.orEmpty())
            .handleSubscription({ canUpdate ->
                if (canUpdate && media != null) {
                    view.navigateToMobilePhone(media)
                } else {
                    view.openHelp()
                }
            })
    }

    override fun closeNotification(acknowledgement: Boolean) {
        // Acknowledging needs a non-empty id. For example, closeNotification(true) with an empty
        // notificationId falls back to dismiss, as does any call with false.
        if (acknowledgement && !notificationId.isNullOrEmpty()) {
            interstitialManager.acknowledgeNotification(notificationId)
        } else {
            interstitialManager.dismiss()
        }
    }
}
