/*
 * Presenter for the functional operating-mode screen, which builds the message text the view
 * displays. loadContent tags a page load, then checks the CRC phone number feature flag. If the
 * flag is on, it fetches profile info and feeds the phone and legal mention into
 * buildPhoneMessage. If the flag is off, it shows the message built from empty inputs. A failed
 * fetch is logged, and the view opens the main screen and then closes. buildPhoneMessage picks one
 * of four string resources, depending on which inputs are non-empty and on the contact-agency
 * flag.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.functional

import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

class FunctionalOperatoryModePresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val useCase: ProfileSdkUseCase,
    private val configuration: PulsarConfiguration
) : AbstractPresenter<FunctionalOperatoryModeContract.View>(scheduler),
    FunctionalOperatoryModeContract.Presenter {

    override fun loadContent() {
        tagManager.tag("majcc_application_Pageload_majcc:miseajournumeromobile:modeoperatoire")

        if (configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_DISPLAY_CRC_PHONE_NUMBER)) {
            // Null phone or mention becomes an empty string, which pushes buildPhoneMessage into a
            // lower branch rather than passing null into the resource.
            useCase.getProfileInfo().handleSubscription({ interstitial ->
                val phoneNumber = interstitial.phone ?: ""
                val phoneNumberMention =
                    interstitial.legalMention ?: ""

                val textMessage = buildPhoneMessage(phoneNumber, phoneNumberMention)
                // The phone number goes in twice: once inside the formatted message and once on
                // its own.
                view.displayContent(textMessage, phoneNumber = interstitial.phone ?: "")
            }, { throwable ->
                Timber.e(throwable)
                // The main screen is opened before this one finishes, so the user is not left with
                // nothing on screen.
                view.openMainScreen()
                view.close()

            })
        } else {
            // Both arguments default to empty, so this call always lands on the last branch.
            view.displayContent(buildPhoneMessage())
        }
    }

    /**
     * Only tags the quit event and closes the view; loadContent is not run again.
     */
    override fun onRetryClicked() {
        tagManager.tag("profil_application_Clickevent_modificationnumeromobile\u2013erreurfonctionnelle_quitter")
        view.close()
    }

    fun buildPhoneMessage(
        phoneNumber: String = "",
        phoneNumberMention: String = ""
    ): StringFactory {
        // Branches are checked in order. For example, phone "0102" with mention "x" and the agency
        // flag off takes the second branch with two arguments. A phone with an empty mention takes
        // the third. An empty phone takes the last branch, even when a mention exists.
        return when {
            phoneNumber.isNotEmpty() && phoneNumberMention.isNotEmpty() && configuration.isFeatureEnabled(
                ProfileSdkFeatures.PROFILE_FEATURE_DISPLAY_CONTACT_AGENCY
            ) ->
                R.string.Q.fromResources(phoneNumber, phoneNumberMention)
            phoneNumber.isNotEmpty() && phoneNumberMention.isNotEmpty() ->
                R.string.P.fromResources(phoneNumber, phoneNumberMention)
            phoneNumber.isNotEmpty() ->
                R.string.O.fromResources(phoneNumber)
            else ->
                R.string.N.fromResources()
        }
    }
}
