/*
 * Shared presenter logic for interstitial screens, fixed to one InterstitialType at construction.
 * It tags page loads by type and action and routes InterstitialEnum values to abstract show and
 * hide hooks that subclasses implement. ProfileSdkUseCase holds the media state: selectMedia
 * writes the pending media for this type and reads it back, and saveEntry writes the selected
 * media taken from a user entry.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial

import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.EmailEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.LandLinePhoneEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.MobilePhoneEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.UserProfileEntry
import fr.lantabex.pulsar.profilesdk.ui.model.Email
import fr.lantabex.pulsar.profilesdk.ui.model.LandLinePhone
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.profilesdk.ui.model.hasSecuredMobilePhone
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

abstract class InterstitialPresenter<View : BaseView<*>>(
    scheduler: SchedulerProvider,
    val useCase: ProfileSdkUseCase,
    val tagManager: TagManager,
    private val interstitialType: InterstitialType
) : AbstractPresenter<View>(scheduler) {

    /**
     * Both when blocks run, but a type matches only one of them, so each call sends exactly one
     * tag. Any action other than UPDATE, that is CREATE, gets the second tag of its block.
     */
    fun trackPageLoad(interstitialAction: InterstitialAction) {
        when {
            interstitialType == InterstitialType.MOBILE -> {
                if (interstitialAction == InterstitialAction.UPDATE) {
                    tagManager.tag("accueil_application_Pageload_verification-numeroajour")
                } else {
                    tagManager.tag("accueil_application_Pageload_numerononenregistre")
                }
            }
        }

        when {
            interstitialType == InterstitialType.EMAIL
                    || interstitialType == InterstitialType.EMAIL_PRO -> {
                if (interstitialAction == InterstitialAction.UPDATE) {
                    tagManager.tag("accueil_application_Pageload_verification-emailajour")
                } else {
                    tagManager.tag("accueil_application_Pageload_emailnonenregistre")
                }
            }
        }
    }

    /**
     * Both email types share the email hooks, so EMAIL_PRO_CREATE calls showEmailCreate.
     * InterstitialEnum values not listed fall to the empty else and do nothing.
     */
    fun showInterstitial(interstitial: InterstitialEnum) {
        when (interstitial) {
            InterstitialEnum.MOBILE_CREATE -> showMobileCreate()
            InterstitialEnum.MOBILE_UPDATE -> showMobileUpdate()
            InterstitialEnum.EMAIL_CREATE, InterstitialEnum.EMAIL_PRO_CREATE -> showEmailCreate()
            InterstitialEnum.EMAIL_UPDATE, InterstitialEnum.EMAIL_PRO_UPDATE -> showEmailUpdate()
            else -> {
            }
        }
    }

    /**
     * Mirrors showInterstitial, with the same mapping and the same silent no-op for unlisted
     * values.
     */
    fun hideInterstitial(interstitial: InterstitialEnum) {
        when (interstitial) {
            InterstitialEnum.MOBILE_CREATE -> hideMobileCreate()
            InterstitialEnum.MOBILE_UPDATE -> hideMobileUpdate()
            InterstitialEnum.EMAIL_CREATE, InterstitialEnum.EMAIL_PRO_CREATE -> hideEmailCreate()
            InterstitialEnum.EMAIL_UPDATE, InterstitialEnum.EMAIL_PRO_UPDATE -> hideEmailUpdate()
            else -> {
            }
        }
    }

    /**
     * Stores the pending media for this presenter's type in the use case, then returns whatever
     * the use case reports as pending, so the result comes from the use case.
     */
    fun selectMedia(medias: List<Media>): Media? {
        // This when is an expression over every InterstitialType, so adding a type won't compile
        // until it has a branch here.
        useCase.setPendingMedia(when (interstitialType) {
            InterstitialType.MOBILE -> {
                // The use case's selectMobilePhone decides which phone is chosen.
                val mobile = useCase.selectMobilePhone(medias)
                MobilePhoneEntry(media = mobile, hasSecureMobile = mobile?.isSecuredOperations.orFalse(), usage = mobile?.usage ?: MediaUsage.PRIVATE).media
            }
            InterstitialType.EMAIL -> {
                // Takes the first Email with PRIVATE usage; if there is none, find returns null
                // and the cast to Email? passes the null through.
                val entry = EmailEntry(media = medias.find { email -> email is Email && email.usage == MediaUsage.PRIVATE } as Email?, hasSecureMobile = medias.hasSecuredMobilePhone(
                    MediaUsage.PRIVATE), usage = MediaUsage.PRIVATE)
                entry.media
            }
            InterstitialType.EMAIL_PRO -> {
                // Same as EMAIL but with PROFESSIONAL usage; for example, a list holding only a
                // private email yields null here.
                val entry = EmailEntry(media = medias.find { email -> email is Email && email.usage == MediaUsage.PROFESSIONAL } as Email?, hasSecureMobile = medias.hasSecuredMobilePhone(
                    MediaUsage.PROFESSIONAL), usage = MediaUsage.PROFESSIONAL)
                entry.media
            }
        })

        return useCase.getPendingMedia()
    }

    /**
     * Turns a user entry into the use case's selected media. A null media becomes a blank instance
     * of the matching type that carries the entry's usage. An entry of any other type clears the
     * selection with null.
     */
    fun saveEntry(entry: UserProfileEntry) {
        when (entry) {
            is MobilePhoneEntry -> {
                useCase.setSelectedMedia(entry.media ?: MobilePhone(usage = entry.usage))
            }
            is LandLinePhoneEntry -> {
                useCase.setSelectedMedia(entry.media ?: LandLinePhone(usage = entry.usage))
            }
            is EmailEntry -> {
                useCase.setSelectedMedia(entry.media ?: Email(usage = entry.usage))
            }
            else -> {
                useCase.setSelectedMedia(null)
            }
        }
    }

    /**
     * Hooks called by showInterstitial and hideInterstitial, one per create or update case of
     * mobile and email.
     */
    abstract fun showMobileCreate()

    abstract fun showMobileUpdate()

    abstract fun showEmailCreate()

    abstract fun showEmailUpdate()

    abstract fun hideMobileCreate()

    abstract fun hideMobileUpdate()

    abstract fun hideEmailCreate()

    abstract fun hideEmailUpdate()
}
