/*
 * Builds the user's profile screen as an ordered list of entries (user details, privacy center,
 * phone, professional and personal sections) and routes entry clicks and address or mobile update
 * requests. loadContactInformation chains three use-case calls (contact information, profile
 * details, then the professional postal address) and records the secured-mobile and self-employed
 * flags that the private builders read later. start fetches the civil status, which the address
 * and mobile eligibility checks use afterwards. Failures on the first calls show errors, and
 * failures further down the chain fall back to fewer entries or to the operatory or update
 * screens.
 */
package fr.lantabex.pulsar.profile.ui.main

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.configuration.ProfileFeatures
import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.AddressEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.EmailEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.LandLinePhoneEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.MobilePhoneEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.PrivacyCenterEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.SectionEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.UserDetailsEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.UserProfileEntry
import fr.lantabex.pulsar.profilesdk.ui.model.Email
import fr.lantabex.pulsar.profilesdk.ui.model.LandLinePhone
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.profilesdk.ui.model.PostalAddress
import fr.lantabex.pulsar.profilesdk.ui.model.hasSecuredMobilePhone
import fr.lantabex.pulsar.profilesdk.ui.model.toMobilePhone
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.ecr.RiskCollectLauncher
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.findBank
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.ui.physicalperson.CivilStatus
import fr.lantabex.pulsar.sdk.ui.physicalperson.isMajorOrMinor
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassStatus
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

internal class UserProfilePresenter internal constructor(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val useCase: ProfileSdkUseCase,
    private val securPassStateUseCase: SecurPassStateUseCase,
    private val riskCollectLauncher: RiskCollectLauncher
) : AbstractPresenter<UserProfileContract.View>(scheduler),
        UserProfileContract.Presenter {

    /**
     * Set only when getCivilStatus in start succeeds and stays null until then, so an eligibility
     * check that runs earlier receives null.
     */
    private var civilStatus: CivilStatus? = null

    /**
     * Written by loadContactInformation before any buildEntries call, then read by the phone and
     * section builders to decide the layout of the list.
     */
    private var selfEmployed: Boolean = false
    /**
     * True when the media list holds a secured private mobile; recomputed on each
     * loadContactInformation call.
     */
    private var privateMediaFound: Boolean = false
    private var professionalMediaFound: Boolean = false

    /**
     * Read from the configuration on every access, so it reflects the current user parameters
     * rather than a snapshot.
     */
    private val user: UserParameters
        get() = configuration.userParameters

    private fun buildUserDetailsEntry(): UserProfileEntry {
        // bankRegion is empty when findBank returns no bank.
        return UserDetailsEntry(
            name = user.fullName,
            identifier = R.string.W2.fromResources(user.userId),
            bankRegion = configuration.findBank()?.name.orEmpty()
        )
    }

    /**
     * Always adds four entries, and the address entry is added even when address is null.
     */
    private fun buildPersonalSectionEntries(
            list: MutableList<UserProfileEntry>,
            medias: List<Media>,
            address: PostalAddress?
    ) {
        list.apply {
            add(SectionEntry(R.string.Z2))
            // The private email entry is marked enrolled from the secured private mobile flag, not
            // from anything on the email itself.
            add(medias.buildEmailEntry(privateMediaFound))
            add(medias.buildLandLinePhoneEntry())
            add(AddressEntry(postalAddress = address))
        }
    }

    private fun buildProfessionalSectionEntries(
            list: MutableList<UserProfileEntry>,
            medias: List<Media>,
            address: PostalAddress?
    ) {
        // The same professional usage is passed to the email and landline builders, so they pick
        // only media tagged PROFESSIONAL.
        val usage = MediaUsage.PROFESSIONAL
        list.apply {
            add(SectionEntry(R.string.a3))
            add(medias.buildEmailEntry(isEnrolled = professionalMediaFound, usage = usage))
            add(medias.buildLandLinePhoneEntry(usage = usage))
            // With no professional address, the section keeps its header, email and landline but
            // gets no address entry.
            if (address != null) {
                add(AddressEntry(title = R.string.e3, postalAddress = PostalAddress(address.address)))
            }
        }
    }

    private fun buildPhoneSectionEntries(list: MutableList<UserProfileEntry>, medias: List<Media>) {
        if (selfEmployed) {
            // Counts secured mobiles among all usages. For example, two secured mobiles or none
            // pick Y2, and exactly one picks X2.
            if (medias.filterIsInstance<MobilePhone>().count(MobilePhone::isSecuredOperations) != 1) {
                list.add(SectionEntry(R.string.Y2))
            } else {
                list.add(SectionEntry(R.string.X2))
            }
            // The title is set after construction through apply, overriding whatever the entry
            // defaults to.
            list.add(medias.buildMobilePhoneEntry(MediaUsage.PROFESSIONAL).apply {
                title = R.string.d3
            })
            list.add(medias.buildMobilePhoneEntry(MediaUsage.PRIVATE).apply {
                title = R.string.c3
            })
        } else {
            list.add(SectionEntry(R.string.X2))
            // A non-self-employed user sees a single mobile entry, chosen by the priority rules in
            // buildDefaultMobilePhoneEntry.
            list.add(medias.buildDefaultMobilePhoneEntry().apply {
                title = R.string.b3
            })
        }
    }

    private fun buildEntries(
            list: MutableList<UserProfileEntry>,
            medias: List<Media>,
            address: PostalAddress?,
            professionalAddress: PostalAddress? = null
    ) {
        // Order fixes the screen layout: phone section, then the professional section for
        // self-employed users, then the personal section. All are appended after the details and
        // privacy center entries already in list.
        buildPhoneSectionEntries(list, medias)
        if (selfEmployed) {
            buildProfessionalSectionEntries(list, medias, professionalAddress)
        }
        buildPersonalSectionEntries(list, medias, address)

        // True when any secured mobile (private or professional) was found, and passed to the view
        // with the full list.
        val empty = privateMediaFound || professionalMediaFound
        view.showEntries(list, empty)
    }

    private fun List<Media>.buildEmailEntry(
            isEnrolled: Boolean,
            usage: MediaUsage = MediaUsage.PRIVATE
    ): EmailEntry {
        // Takes the first email whose usage matches, or null when none does.
        val media = filterIsInstance<Email>().find { it.usage == usage }
        return EmailEntry(
                media = media,
                hasSecureMobile = isEnrolled,
                usage = usage
        )
    }

    private fun List<Media>.buildLandLinePhoneEntry(usage: MediaUsage = MediaUsage.PRIVATE): LandLinePhoneEntry {
        val media = filterIsInstance<LandLinePhone>().find { it.usage == usage }
        return LandLinePhoneEntry(
                media = media,
                usage = usage
        )
    }

    /**
     * hasSecureMobile follows the found phone's own flag and is false when no phone has this
     * usage.
     */
    private fun List<Media>.buildMobilePhoneEntry(usage: MediaUsage): MobilePhoneEntry {
        val media = filterIsInstance<MobilePhone>().find { it.usage == usage }
        return MobilePhoneEntry(
                media = media,
                hasSecureMobile = media?.isSecuredOperations.orFalse(),
                usage = usage
        )
    }

    /**
     * Priority is secured private phone, then secured professional phone, then
     * useCase.selectMobilePhone over the whole list. Both of the first two branches always report
     * hasSecureMobile true because the list was filtered on isSecuredOperations.
     */
    private fun List<Media>.buildDefaultMobilePhoneEntry(): MobilePhoneEntry {
        val securedMedias = filterIsInstance<MobilePhone>()
                .filter(MobilePhone::isSecuredOperations)
        val privateMobilePhoneMedia = securedMedias.find { it.usage == MediaUsage.PRIVATE }
        val professionalMobilePhoneMedia = securedMedias.find { it.usage == MediaUsage.PROFESSIONAL }

        return when {
            privateMobilePhoneMedia != null -> MobilePhoneEntry(
                    media = privateMobilePhoneMedia,
                    hasSecureMobile = privateMobilePhoneMedia.isSecuredOperations,
                    usage = privateMobilePhoneMedia.usage
            )
            professionalMobilePhoneMedia != null -> MobilePhoneEntry(
                    media = professionalMobilePhoneMedia,
                    hasSecureMobile = professionalMobilePhoneMedia.isSecuredOperations,
                    usage = professionalMobilePhoneMedia.usage
            )
            else -> {
                // this is the receiver media list, unfiltered. When selection returns null, usage
                // defaults to PRIVATE.
                val media = useCase.selectMobilePhone(this)
                MobilePhoneEntry(
                        media = media,
                        hasSecureMobile = media?.isSecuredOperations.orFalse(),
                        usage = media?.usage ?: MediaUsage.PRIVATE
                )
            }
        }
    }

    private fun showBapiError(e: BAPIException) {
        when (e.statusCode) {
            400 -> view.showError(R.string.H.fromResources(), null)
            404, 403, 500 -> view.showError(R.string.K.fromResources(), R.string.L.fromResources())
            else -> view.showError(R.string.I.fromResources(), R.string.J.fromResources())
        }
    }

    override fun checkEligibilityToUpdateAddress() {
        view.showProgressToast()
        // zip emits only when both sources succeed. If either fails, the error branch opens the
        // address update.
        Single.zip(
                securPassStateUseCase.fetchState(),
                useCase.getMediaInfo(),
                BiFunction { status: SecurPassStatus, medias: List<Media> ->
                    status to medias
                }).handleSubscription(
                { (status: SecurPassStatus, medias: List<Media>) ->
                    if (status.isUserEnrolledActive() || medias.buildDefaultMobilePhoneEntry().hasSecureMobile) {
                        // The default address screen needs both an accepted civil status and the
                        // address feature flag. Missing either one opens the update instead.
                        if (civilStatus.isMajorOrMinor() && configuration.isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_ADDRESS)) {
                            // Address data may be displayed: the default address screen opens
                            view.openAddressDefault()
                        } else {
                            // Address data may not be displayed: the address update opens
                            view.openAddressUpdate()
                        }
                    } else {
                        // user is not secured
                        view.openAddressUpdate()
                    }
                },
                {
                    // securPass state throws error
                    view.openAddressUpdate()
                })
    }

    /**
     * Each call starts a new entries list, and only one of the nested callbacks calls buildEntries
     * per load.
     */
    override fun loadContactInformation() {
        view.showLoading()
        val entries = mutableListOf<UserProfileEntry>()

        entries.add(buildUserDetailsEntry())
        entries.add(PrivacyCenterEntry())

        // Only a failure of useCase.getInformation() shows an error. If profileDetails or
        // postalAddressPro fails, the entries are still built without the professional data.
        useCase.getInformation().handleSubscription(
                { (address, medias) ->
                    privateMediaFound = medias.hasSecuredMobilePhone(MediaUsage.PRIVATE)
                    // Both flags are stored before getProfileDetails is subscribed, so they are
                    // set by the time any buildEntries branch reads them.
                    professionalMediaFound = medias.hasSecuredMobilePhone(MediaUsage.PROFESSIONAL)

                    useCase.getProfileDetails().handleSubscription(
                            {
                                // Requires the profile detail to equal "1" and the EI display
                                // feature. For example, "0" gives false even with the flag on.
                                selfEmployed = it == "1" && configuration.isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_DISPLAY_EI)
                                if (selfEmployed && configuration.isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_DISPLAY_PRO_ADDRESS)) {
                                    // The professional address is fetched only for self-employed
                                    // users with the pro-address feature. If it fails, the
                                    // professional section is still built, without an address
                                    // entry.
                                    useCase.getPostalAddressPro().handleSubscription(
                                            { proAddress ->
                                                buildEntries(entries, medias, address, PostalAddress(proAddress.address))
                                            },
                                            { buildEntries(entries, medias, address) })
                                } else {
                                    // Reached for non-self-employed users or when the pro-address
                                    // feature is off, so no professional address is passed.
                                    buildEntries(entries, medias, address)
                                }
                            },
                            { buildEntries(entries, medias, address) })
                },
                { throwable -> if (throwable is BAPIException) showBapiError(throwable) else view.showError(throwable.getErrorMessage(), null) })
    }

    override fun onUserProfileEntryClicked(entry: UserProfileEntry) {
        // Phone and email entries without media get an empty media of the entry's usage, so the
        // use case receives a non-null media for them. Other entries pass null.
        val selectedMedia: Media? = when (entry) {
            is MobilePhoneEntry -> entry.media ?: MobilePhone(usage = entry.usage)
            is LandLinePhoneEntry -> entry.media ?: LandLinePhone(usage = entry.usage)
            is EmailEntry -> entry.media ?: Email(usage = entry.usage)
            else -> null
        }
        useCase.setSelectedMedia(selectedMedia)
    }

    override fun onEmailEntryClicked(entry: EmailEntry) {
        // The same flag drives both the risk collection and what the view is told to show.
        val emailUpdateEnabled = configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_EMAIL)

        // For email updating, RiskCollect API is called
        if (emailUpdateEnabled) {
            // Launched before the view shows the email entry, and only when email update is
            // enabled.
            riskCollectLauncher.launchProfileEmailCollect()
        }

        view.showEmailEntry(emailUpdateEnabled, entry)
    }

    override fun checkEligibilityToUpdateMobile(entry: MobilePhoneEntry) {
        val mobilePhone = entry.media?.toMobilePhone()
        // With no media the reference becomes empty, and the eligibility check still runs with
        // that empty value.
        val mobilePhoneReference = mobilePhone?.reference.orEmpty()

        useCase.isUserEligibleToUpdateMobile(civilStatus, mobilePhoneReference).handleSubscription(
                { isEligible ->
                    if (isEligible && mobilePhone != null) {
                        // For mobile updating, RiskCollect API is called
                        riskCollectLauncher.launchProfilePhoneCollect()
                        // Reached only when the user is eligible and a mobile phone exists. Being
                        // ineligible or having no phone falls through to the operatory mode.
                        view.showMobilePhone(mobilePhone)
                    } else {
                        view.openMobileOperatoryMode()
                    }
                },
                { view.openMobileOperatoryMode() }
        )
    }

    override fun start() {
        // Civil status is requested on every start, and a failure reports the same errors as the
        // contact loading path.
        super.start()
        useCase.getCivilStatus().handleSubscription(
                { response -> civilStatus = response },
                { throwable: Throwable -> if (throwable is BAPIException) showBapiError(throwable) else view.showError(throwable.getErrorMessage(), null) })
    }
}
