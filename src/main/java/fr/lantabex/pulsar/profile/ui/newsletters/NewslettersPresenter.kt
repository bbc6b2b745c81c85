/*
 * Drives a newsletter opt-in screen: it loads the user's info and opt-in media, turns them into an
 * ordered list of view entries, and reacts to the user ticking an email or mobile entry. A tick is
 * tagged for analytics, stored as the use case's selected media, then re-read, copied with the new
 * contact flag and sent through updateOptIn. The selected media held by the use case is shared
 * state, so it must be set before copyMediaWithContact reads it. The civil status loaded in start
 * is kept here and later read by onSecondarySectionSelected.
 */
package fr.lantabex.pulsar.profile.ui.newsletters

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.newsletters.adapters.NewslettersEntry
import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import fr.lantabex.pulsar.profilesdk.ui.model.Email
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.profilesdk.ui.model.hasSecuredMobilePhone
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.ui.physicalperson.CivilStatus
import fr.lantabex.pulsar.sdk.ui.physicalperson.isMajorOrMinor
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.notification.NotificationController
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single

internal class NewslettersPresenter(
    private val securPassRepository: SecurPassRepository,
    scheduler: SchedulerProvider,
    private val config: PulsarConfiguration,
    private val useCase: ProfileUseCase,
    private val tagManager: TagManager,
    private val notificationController: NotificationController
) : AbstractPresenter<NewslettersContract.View>(scheduler), NewslettersContract.Presenter {

    /**
     * Stays null until the start subscription emits; onSecondarySectionSelected uses whatever
     * value is held when it runs.
     */
    private var civilStatus: CivilStatus? = null

    /**
     * Builds the analytics event pair for an opt-in click: true gives event252, false gives
     * event253.
     */
    private fun optInEventPair(hasOptedIn: Boolean) =
        ("event.event_name" to (if (hasOptedIn) "event252" else "event253"))

    private fun buildEmailEntries(medias: List<Media>): List<NewslettersEntry> {
        // Takes the first private Email, or null if there is none; the entry is still built, with
        // contact defaulting to false.
        val email = medias.filterIsInstance<Email>().firstOrNull { it.usage == MediaUsage.PRIVATE }
        val emailEntry = NewslettersEntry.Email(email, email?.isContact.orFalse())

        // The G2 section is added only when there is no usable email reference. For example, with
        // no private email this returns [Email(null, false), Section(G2)].
        return if (email?.reference.isNullOrEmpty())
            listOf(
                emailEntry,
                NewslettersEntry.Section(
                    R.string.G2
                )
            )
        else listOf(emailEntry)
    }

    private fun buildMobileEntries(
        medias: List<Media>,
        isUserEnrolledLocallyActive: Boolean
    ): List<NewslettersEntry> {

        // Mirrors the email case for the first private MobilePhone; the O2 section is added only
        // when the phone is not secured.
        val mobilePhone = medias.filterIsInstance<MobilePhone>().firstOrNull { it.usage == MediaUsage.PRIVATE }
        val mobilePhoneEntry = NewslettersEntry.Mobile(
            mobilePhone, isUserEnrolledLocallyActive,
            mobilePhone?.isContact.orFalse()
        )

        return if (isUserEnrolledLocallyActive) listOf(mobilePhoneEntry)
        else {
            listOf(mobilePhoneEntry, NewslettersEntry.Section(R.string.O2))
        }
    }

    private fun copyMediaWithContact(isContact: Boolean): Media {
        // Reads the media stored by setEntryChecked just before this call. A null or any other
        // media type ends in throwNotYetManaged.
        val containedMedia = useCase.getSelectedMedia()
        return when {
            containedMedia is MobilePhone ->
                (useCase.getSelectedMedia() as MobilePhone)
                    .copy(isContact = isContact)
            containedMedia is Email ->
                (useCase.getSelectedMedia() as Email)
                    .copy(isContact = isContact)
            else -> throwNotYetManaged()
        }
    }

    /**
     * error() throws IllegalStateException with this message.
     */
    private fun throwNotYetManaged(): Nothing =
        error("Not yet managed")

    private fun setMobileOptIn(hasSecuredPhone: Boolean) {
        // With a secured phone, the selection is reset to an empty MobilePhone before navigating
        // to help.
        if (hasSecuredPhone) useCase.setSelectedMedia(MobilePhone())

        view.navigateHelp(hasSecuredPhone)
    }

    override fun setEntryChecked(entry: NewslettersEntry, isContact: Boolean) {

        // Becomes true only when a Mobile entry is switched on; email and other entries always
        // give false.
        val mobileOptinEnabled = when (entry) {
            is NewslettersEntry.Email -> {
                tagManager.tag(
                    NEWSLETTERS_OPTIN_EMAIL_TAG, optInEventPair(isContact))
                useCase.setSelectedMedia(entry.media)
                false
            }
            is NewslettersEntry.Mobile -> {
                tagManager.tag(
                    NEWSLETTERS_OPTIN_SMS_TAG, optInEventPair(isContact))
                useCase.setSelectedMedia(entry.media)
                isContact
            }
            else -> {
                useCase.setSelectedMedia(null)
                false
            }
        }

        view.showError()

        // copyMediaWithContact runs synchronously here, before any subscription, so an unsupported
        // selected media throws from this method.
        useCase.updateOptIn(
                copyMediaWithContact(isContact),
                isContact
            ).handleSubscription(
            {
                view.onUpdateSucceeded(mobileOptinEnabled)
            },
            {
                view.showUpdateFailed(it.getErrorMessage())
            })
    }

    override fun loadPreferences() {

        view.showLoading()

        // zip emits only after both sources succeed; if either fails, the error branch shows a
        // message instead of entries.
        Single.zip(useCase.getUserInfo(), useCase.getOptIn()) { userInfo, optIn ->
                userInfo to optIn
            }.handleSubscription(
            { (userInfo, medias) ->

                val hasSecuredMobilePhone = medias.hasSecuredMobilePhone(MediaUsage.PRIVATE)

                // The entries always appear in this order: title, email block, mobile block, info
                // box.
                val entryList = mutableListOf<NewslettersEntry>()
                entryList += NewslettersEntry.Title(fromResources(R.string.D2, userInfo.firstName))
                entryList += buildEmailEntries(medias)
                entryList += buildMobileEntries(medias, hasSecuredMobilePhone)
                entryList += NewslettersEntry.InfoBox

                view.showEntries(entryList)
            },
            {
                view.showMessage(
                    it.getErrorMessage(),
                    null
                )
            }
        )
    }

    override fun onPrimarySectionSelected() {
        useCase.setSelectedMedia(Email())
        view.navigateEmailUpdate(
            config.isFeatureEnabled(
                ProfileSdkFeatures.PROFILE_FEATURE_EMAIL
            )
        )
    }

    override fun enableMobileOptin() {
        // Only prompts when notifications are off; otherwise the call does nothing.
        if (!notificationController.isNotificationsEnabled()) {
            view.showSettingsDialog()
        }
    }

    override fun onSecondarySectionSelected() {
        // hasSecuredPhone is true only if the user is locally enrolled, the mobile feature is
        // enabled and the civil status passes isMajorOrMinor. A failed status lookup goes to help
        // with update = false.
        securPassRepository.getFullStatus().handleSubscription(
            { securPassStatus ->
                setMobileOptIn(
                    hasSecuredPhone = securPassStatus.isUserEnrolledLocallyActive &&
                            config.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_MOBILE) &&
                            civilStatus.isMajorOrMinor()
                )
            },
            {
                view.navigateHelp(update = false)
            }
        )
    }

    override fun start() {

        // The base start runs first, before the page tag and the civil-status load.
        super.start()

        tagManager.tag(
            NEWSLETTERS_PAGE_TAG)

        useCase.getCivilStatus().handleSubscription(
            {
                this.civilStatus = it
            }
        )
    }

    override fun onInfoBoxClicked() {
        // The info box opens the RGPD URL taken from the general configuration's technical params.
        view.openUrl(config.findGeneralConfiguration().formatTechnicalParam(GeneralParams.RGPD_URL_KEY))
    }

    companion object {

        /**
         * Analytics tag names: one for the page load, and one each for email and SMS opt-in
         * clicks.
         */
        private const val NEWSLETTERS_PAGE_TAG = "privacycenter_application_Pageload_privacycenter_recevoirdesoffres"
        private const val NEWSLETTERS_OPTIN_EMAIL_TAG = "privacycenter_application_Clickevent_privacycenter_recevoirdesoffres_optinemail"
        private const val NEWSLETTERS_OPTIN_SMS_TAG = "privacycenter_application_Clickevent_privacycenter_recevoirdesoffres_optinsms"
    }
}
