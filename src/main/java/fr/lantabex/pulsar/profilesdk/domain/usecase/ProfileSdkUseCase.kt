/*
 * Loads and updates a user's profile data: each operation first obtains the current user through
 * getUserInfo, then calls the profile, physical-person, validation or subscription services with
 * that user, returning RxJava Single or Completable results. Raw media records are wrapped as
 * MediaEntity and reduced by buildMediaList to at most one email, mobile and landline per usage,
 * with private entries before professional ones. manageUpdate either re-saves an existing record
 * of the same type and usage or creates a new one. The instance keeps mutable state across calls:
 * the selected media written by manageUpdate and read by postSecuredPhoneUpdate, a pending media
 * read by removePendingMedia, and legalSituationCode written while building information. Loading
 * information also writes the private email into config.userParameters.
 */
package fr.lantabex.pulsar.profilesdk.domain.usecase

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.customersubscription.CreateCustomerSubscription
import fr.lantabex.pulsar.comm.bapi.model.customersubscription.CreateCustomerSubscriptionResponse
import fr.lantabex.pulsar.comm.bapi.model.customersubscription.CreateCustomerSubscriptionResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.customersubscription.CreateCustomerSubscriptionSubscriber
import fr.lantabex.pulsar.comm.bapi.model.customersubscription.CreateCustomerSubscriptionUser
import fr.lantabex.pulsar.comm.bapi.model.mediacontrol.ControlResult
import fr.lantabex.pulsar.comm.bapi.services.customersubscription.CustomerSubscriptionApi
import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.profilesdk.domain.model.AddressType
import fr.lantabex.pulsar.profilesdk.domain.model.ConsentNoticeEntity
import fr.lantabex.pulsar.profilesdk.domain.model.InterstitialEntity
import fr.lantabex.pulsar.profilesdk.domain.model.MediaEntity
import fr.lantabex.pulsar.profilesdk.domain.model.MediaType
import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import fr.lantabex.pulsar.profilesdk.domain.model.PostalAddressEntity
import fr.lantabex.pulsar.profilesdk.domain.model.SecuredPhoneUpdateEntity
import fr.lantabex.pulsar.profilesdk.domain.model.SecuredPhoneUpdateResponseEntity
import fr.lantabex.pulsar.profilesdk.domain.model.findMediaBapiById
import fr.lantabex.pulsar.profilesdk.domain.model.findMediaBapiByMedia
import fr.lantabex.pulsar.profilesdk.domain.repository.ProfileBapiRepository
import fr.lantabex.pulsar.profilesdk.domain.repository.ProfileValidationRepository
import fr.lantabex.pulsar.profilesdk.ui.controller.ProfileUserPreferencesWrapper
import fr.lantabex.pulsar.profilesdk.ui.model.ControlMediaType
import fr.lantabex.pulsar.profilesdk.ui.model.Email
import fr.lantabex.pulsar.profilesdk.ui.model.LandLinePhone
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.profilesdk.ui.model.MediaControlKeys
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.profilesdk.ui.model.PostalAddress
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.domain.model.physicalperson.CivilStatusEntity
import fr.lantabex.pulsar.sdk.domain.repository.user.PhysicalPersonBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.ui.physicalperson.CivilStatus
import fr.lantabex.pulsar.sdk.ui.physicalperson.isMajor
import fr.lantabex.pulsar.sdk.ui.physicalperson.isMajorOrMinor
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime

open class ProfileSdkUseCase(
    private val profileRepository: ProfileBapiRepository,
    private val physicalPersonRepository: PhysicalPersonBapiRepository,
    private val validationRepository: ProfileValidationRepository,
    private val userRepository: UserBapiRepository,
    private val securpassUseCase: SecurPassRepository,
    private val profilePreferences: ProfileUserPreferencesWrapper,
    private val customerSubscriptionApi: CustomerSubscriptionApi,
    private val config: PulsarConfiguration,
    private val dateManager: DateManager
) {

    /**
     * Set by manageUpdate before every save or create, and read by postSecuredPhoneUpdate to fill
     * the media id; while it is null an empty id is sent.
     */
    private var selectedMedia: Media? = null
    /**
     * Changed only through setPendingMedia; removePendingMedia reads it for the media id and uses
     * an empty id when it is null.
     */
    private var pendingMedia: Media? = null
    /**
     * Starts as "0" and is replaced with the user's code each time the user lookup inside
     * buildInformation emits; getProfileDetails reads the code without storing it here.
     */
    var legalSituationCode = "0"

    /**
     * Retrieve the [PostalAddress] and the list of [Media]
     */
    fun getInformation(): Single<Pair<PostalAddress?, List<Media>>> {
        // Delegates to buildInformation, so each subscription also refreshes legalSituationCode
        // and may overwrite the email in config.userParameters.
        return buildInformation()
    }

    fun getCivilStatus(): Single<CivilStatus> {
        // The user must load first because the physical-person request is made for that user; the
        // entity is then wrapped in CivilStatus.
        return getUserInfo()
            .flatMap { user ->
                physicalPersonRepository.getPhysicalPersonInformation(user)
                    .map { toCivilStatus(it) }
            }
    }

    /**
     * Select the most relevant [MobilePhone] media
     *
     * @param medias The list of [Media] to select a [MobilePhone] media from.
     * @return The most relevant [MobilePhone] media.
     */
    fun selectMobilePhone(medias: List<Media>): MobilePhone? {
        // Only the first private and the first professional mobile are kept; later mobiles with
        // the same usage are ignored.
        val privateMobile = medias
            .filterIsInstance<MobilePhone>()
            .firstOrNull { it.usage == MediaUsage.PRIVATE }
        val professionalMobile = medias
            .filterIsInstance<MobilePhone>()
            .firstOrNull { it.usage == MediaUsage.PROFESSIONAL }
        // Priority is a secured private mobile, then a secured professional one, then any private
        // one, then the professional one. Example: unsecured private and secured professional
        // returns the professional; neither secured returns the private; no mobiles returns null.
        return when {
            privateMobile?.isSecuredOperations == true -> {
                privateMobile
            }
            professionalMobile?.isSecuredOperations == true -> {
                professionalMobile
            }
            privateMobile == null -> {
                professionalMobile
            }
            else -> {
                privateMobile
            }
        }
    }

    /**
     * Build the media list
     *
     * @param medias The list of personal and professional [MediaEntity].
     * @return The list of [Media] ordered from personal to professional media.
     */
    fun buildMediaList(medias: List<MediaEntity>): List<Media> {
        // Slots are filled in a fixed order, private email, mobile and landline, then the
        // professional ones; an empty slot is skipped, so the list holds zero to six entries, each
        // chosen by findPreferredMedia.
        return mutableListOf<Media>().apply {
            findMediaByType(medias, MediaType.EMAIL)?.let { add(it) }
            findMediaByType(medias, MediaType.MOBILE_PHONE)?.let { add(it) }
            findMediaByType(medias, MediaType.LAND_LINE_PHONE)?.let { add(it) }
            findMediaByType(medias, MediaType.EMAIL, MediaUsage.PROFESSIONAL)?.let { add(it) }
            findMediaByType(medias, MediaType.MOBILE_PHONE, MediaUsage.PROFESSIONAL)?.let { add(it) }
            findMediaByType(medias, MediaType.LAND_LINE_PHONE, MediaUsage.PROFESSIONAL)?.let { add(it) }
        }
    }

    fun getUserInfo(): Single<UserInfo> {
        // Every operation in this class starts here, so an error from the user repository fails
        // the whole chain it belongs to.
        return userRepository.loadUserData()
    }

    fun getProfileDetails(): Single<String> =
        getUserInfo().flatMap { user ->
            profileRepository.loadUserLegalSituationCode(user)
        }

    fun isUserEligibleToUpdateMobile(civilStatus: CivilStatus?, phone: String): Single<Boolean> {
        // The SecurPass status and the current media list are requested together; if either fails
        // the result fails.
        return Single
            .zip(
                securpassUseCase.getFullStatus(),
                getMediaInfo(),
                { state, medias -> state to medias })
            .map { (state, medias) ->
                listOf(
                    civilStatus.isMajor(),
                    civilStatus.isMajorOrMinor(),
                    config.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_MOBILE),
                    if (phone.isNotEmpty() && state.isUserEnrolledActive) true else hasEligibleEmail(
                        medias
                    )
                ).all { it }
            }
    }

    /**
     * Returns true if any of the user's emails meets the security conditions.
     * Optionally, filter out not private email address if PROFILE_FEATURE_REQUIRE_PRIVATE_EMAIL is activated.
     */
    private fun hasEligibleEmail(medias: List<Media>): Boolean {
        // When the OTP email feature is off no email qualifies, whatever media exist.
        if (!config.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_OTP_EMAIL_MOBILE)) {
            return false
        }
        // With the private-email feature on, emails are filtered by private usage only; otherwise
        // by the favorite flag, whatever their usage.
        return medias.filterIsInstance<Email>().filter { mail ->
            if (config.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_REQUIRE_PRIVATE_EMAIL)) {
                mail.usage == MediaUsage.PRIVATE
            } else {
                mail.isFavorite
            }
        }.let { mails ->
            mails.isNotEmpty() && mails.any { email ->
                email.reference.isNotEmpty() && isDateExpired(email.checkDate)
            }
        }
    }

    private fun buildInformation(): Single<Pair<PostalAddress?, List<Media>>> {
        // The assignment runs inside flatMap, so it happens only when subscribed and the user
        // lookup succeeds.
        return getUserInfo()
            .flatMap { user ->
                legalSituationCode = user.legalSituationCode
                // Address and media requests run together; the combiner converts the media, writes
                // the private email into the configuration, then picks the address.
                Single
                    .zip(
                        profileRepository.getPostalAddressPart(user),
                        profileRepository.getPersonsMedias(user)
                    ) { postalAddress, medias ->
                        val newMedias = medias.map { MediaEntity(it) }
                        val mediaList = buildMediaList(newMedias)
                        updateUserEmail(mediaList)
                        Pair(selectPostalAddress(postalAddress), mediaList)
                    }
            }
    }

    private fun updateUserEmail(medias: List<Media>) {
        // The built list holds at most one private email, the preferred one; when there is none,
        // userParameters keeps its previous email. Only the email field of the copy changes.
        medias.firstOrNull { it is Email && it.usage == MediaUsage.PRIVATE }?.let { media ->
            config.userParameters = config.userParameters.copy(
                email = media.reference
            )
        }
    }

    /**
     * The pending media is never written by manageUpdate; it changes only through this setter.
     */
    fun setPendingMedia(media: Media?) {
        pendingMedia = media
    }

    fun getPendingMedia(): Media? {
        return pendingMedia
    }

    fun setSelectedMedia(media: Media?) {
        selectedMedia = media
    }

    fun getSelectedMedia(): Media? {
        return selectedMedia
    }

    /**
     * Post a secured phone update for the selected media.
     */
    fun postSecuredPhoneUpdate(securedPhoneUpdateEntity: SecuredPhoneUpdateEntity): Single<SecuredPhoneUpdateResponseEntity> {
        // The selected media is read when the user lookup emits, not when this method is called,
        // so a later manageUpdate can change which id is sent. The response keeps only the nested
        // response and the REST status.
        return getUserInfo()
            .flatMap { user ->
                val selectedMedia = getSelectedMedia()
                profileRepository.updateSecuredPhone(
                    securedPhoneUpdateEntity.copy(
                        user = user,
                        mediaId = selectedMedia?.id.orEmpty()
                    )
                ).map {
                    SecuredPhoneUpdateResponseEntity(
                        securedPhoneResponseBapi = it.securedPhoneUpdateRequest?.response,
                        responseStatus = it.restStatus
                    )
                }
            }
    }

    /**
     * Call the sendControlRequest from the repository to retrieve the control of the email address.
     * @param email the email address to control
     */
    fun validateEmail(email: String): Single<MediaControlKeys> {
        // The control result goes through toMediaControlKeys: a compliant result gives VALID,
        // anything else is looked up by its result-type code.
        return validationRepository.sendControlRequest(
            mediaType = ControlMediaType.EMAIL,
            email = email
        ).map { response -> response.characteristics?.controlResult.toMediaControlKeys() }
    }

    /**
     * Same mapping as validateEmail, with the phone and country code sent instead of an email.
     */
    fun validatePhone(phone: String, countryCode: String): Single<MediaControlKeys> {
        return validationRepository.sendControlRequest(
            mediaType = ControlMediaType.PHONE,
            phone = phone,
            countryCode = countryCode
        ).map { response -> response.characteristics?.controlResult.toMediaControlKeys() }
    }

    /**
     * Call the different repository methods according to [Media] type
     *
     * @param media current [Media] you want to update
     * @param phoneCode country code of a phone media. Not needed for other media type
     */
    fun updateMedia(media: Media, phoneCode: String = ""): Completable {
        // The when has no else branch, so it compiles only while these three cases cover every
        // kind of Media; a new subtype needs a branch here. Emails use the default empty phone
        // code.
        return when (media) {
            is LandLinePhone -> manageUpdate(media, MediaType.LAND_LINE_PHONE, phoneCode)
            is MobilePhone -> manageUpdate(media, MediaType.MOBILE_PHONE, phoneCode)
            is Email -> manageUpdate(media, MediaType.EMAIL)
        }
    }

    fun deleteMedia(media: Media): Completable {
        // The media list is fetched again so that the raw record matching media.id can be passed
        // to deleteMedia; a null id is searched as an empty string.
        return getUserInfo()
            .flatMapCompletable { user ->
                profileRepository.getPersonsMedias(user)
                    .flatMapCompletable { medias ->
                        profileRepository.deleteMedia(
                            mediaBapi = medias.findMediaBapiById(media.id.orEmpty()),
                            user = user
                        )
                    }
            }
    }

    /**
     * Update the opt-in of a media
     *
     * @param media the media to update
     */
    fun updateOptIn(media: Media, optIn: Boolean): Completable {
        // The feature flag chooses between posting a consent notice, keeping only its completion
        // or error, and re-saving the raw record with contact set to optIn. The media list is
        // fetched in both branches.
        return getUserInfo().flatMapCompletable { user ->
            profileRepository.getPersonsMedias(user).flatMapCompletable { medias ->
                if (config.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_CONSENT_NOTICE_OPT_IN)) {
                    Completable.fromSingle(
                        profileRepository.postConsentNotice(ConsentNoticeEntity(user, media, optIn))
                    )
                } else {
                    profileRepository.saveMedia(
                        mediaBapi = medias.findMediaBapiByMedia(media).copy(
                            contact = optIn
                        ),
                        bankCode = user.bankCode,
                        personId = user.personId
                    )
                }
            }
        }
    }

    /**
     * Remove the pending media
     */
    fun removePendingMedia(): Completable {
        // Requests the pending media by its id and discards the returned value, completing when
        // that request completes; pendingMedia itself is not cleared here.
        return getUserInfo().flatMapCompletable { user ->
            val media = getPendingMedia()
            profileRepository.getMedia(
                mediaId = media?.id.orEmpty(),
                user = user
            ).ignoreElement()
        }
    }

    fun getMediaInfo(): Single<List<Media>> {
        // Same conversion as buildInformation, but without the address lookup and without touching
        // config.userParameters or legalSituationCode.
        return getUserInfo().flatMap { user ->
            profileRepository.getPersonsMedias(user).map { medias ->
                buildMediaList(medias.map { MediaEntity(it) })
            }
        }
    }

    /**
     * Unlike the other loaders, this one does not need the user first.
     */
    fun getProfileInfo(): Single<InterstitialEntity> = profileRepository.getNotMyNumberInfo()

    /**
     * Only the locations of the professional address are kept in the returned PostalAddress.
     */
    fun getPostalAddressPro(): Single<PostalAddress> {
        return getUserInfo().flatMap { user ->
            profileRepository.getPostalAddressPro(user)
        }
            .map { PostalAddress(it.locations) }
    }

    /**
     * Process the update of phone number or email address based on:
     * - Medias already available:
     *      - Update
     * - Medias is not available:
     *      - Add
     *
     * @param media: The [Media] to update, either [MobilePhone], [LandLinePhone] or [Email]
     * @param type: Media type [MediaType.MOBILE_PHONE], [MediaType.LAND_LINE_PHONE] or [MediaType.EMAIL]
     */
    private fun manageUpdate(media: Media, type: MediaType, phoneCode: String = ""): Completable {
        // Media are fetched fresh, and the existing record is chosen with the same type and usage
        // as the incoming media. selectedMedia is set before branching, so postSecuredPhoneUpdate
        // sees it whether the media is updated or created.
        return getUserInfo().flatMapCompletable { user ->
            profileRepository.getPersonsMedias(user).flatMapCompletable { medias ->
                val newMedias = medias.map { MediaEntity(it) }
                val availableMedia = findPreferredMedia(newMedias, type, media.usage)
                setSelectedMedia(media = media)
                if (availableMedia != null) {
                    // A landline loses its favorite flag, a mobile is marked for online secured
                    // operations, and in the else branch favorite is true only when the type code
                    // equals the email code. The phone country code is replaced only for phones;
                    // an email keeps its stored one.
                    val mediaToUpdate = when (type) {
                        MediaType.LAND_LINE_PHONE -> {
                            medias.findMediaBapiById(availableMedia.id).copy(
                                favorite = false,
                                reference = media.reference,
                                phoneCountryCode = phoneCode
                            )
                        }
                        MediaType.MOBILE_PHONE -> {
                            medias.findMediaBapiById(availableMedia.id).copy(
                                onLineSecuredOperations = true,
                                reference = media.reference,
                                phoneCountryCode = phoneCode
                            )
                        }
                        else -> {
                            medias.findMediaBapiById(availableMedia.id).copy(
                                reference = media.reference,
                                favorite = (type.code == MediaType.EMAIL.code)
                            )
                        }
                    }
                    profileRepository.saveMedia(mediaBapi = mediaToUpdate, bankCode = user.bankCode, personId = user.personId)
                } else {
                    // No record of this type and usage exists, so a new one is created.
                    addMedia(media.reference, media.usage, type, phoneCode)
                }
            }
        }
    }

    private fun addMedia(
        reference: String,
        usage: MediaUsage,
        type: MediaType,
        phoneCode: String
    ): Completable {
        // Only phone types carry the country code; an email gets an empty code even if a phoneCode
        // was passed.
        val code = if (type == MediaType.LAND_LINE_PHONE || type == MediaType.MOBILE_PHONE) {
            phoneCode
        } else {
            ""
        }
        val media = MediaEntity(reference, type, usage)
        // The creation response is discarded; the Completable completes once the request succeeds.
        return getUserInfo().flatMapCompletable { user ->
            profileRepository.createMedia(media.toMediaBapi(phoneCountryCode = code), user).ignoreElement()
        }
    }

    // A check date older than the OTP policy duration is considered expired
    @OptIn(ExperimentalTime::class)
    private fun isDateExpired(checkDate: String): Boolean =
        if (checkDate.isNotEmpty()) {
            // The hour constant is parsed from its String form, converted to a day count as a
            // Double, then truncated. Example: 72 hours gives 3.0, so 3 days; 80 hours would give
            // 3.33, also 3.
            val expirationTime =
                Duration.convert(
                    OTP_POLICY_DURATION_HOURS.toInt().toDouble(),
                    DurationUnit.HOURS,
                    DurationUnit.DAYS
                ).toLong()
            // A check date strictly before today minus that many days is expired. An empty check
            // date never counts as expired.
            val expirationDate = dateManager.today().minusDays(expirationTime)
            checkDate.parseDate().isBefore(expirationDate)
        } else {
            false
        }

    private fun toCivilStatus(civilStatusEntity: CivilStatusEntity): CivilStatus {
        return CivilStatus(civilStatusEntity)
    }

    /**
     * A correspondence address wins over a legal one, taking the first of each; other address
     * types are ignored, and null is returned when neither exists.
     */
    private fun selectPostalAddress(entities: List<PostalAddressEntity>): PostalAddress? =
        entities.firstOrNull { type -> type.type == AddressType.CORRESPONDENCE }?.let {
            PostalAddress(it.locations)
        } ?: entities.firstOrNull { type -> type.type == AddressType.LEGAL }?.let {
            PostalAddress(it.locations)
        }

    /**
     * Any other type yields null, so findMediaByType returns null and buildMediaList leaves that
     * slot empty.
     */
    private fun toMedia(type: MediaType, media: MediaEntity): Media? {
        return when (type) {
            MediaType.EMAIL -> Email(media)
            MediaType.LAND_LINE_PHONE -> LandLinePhone(media)
            MediaType.MOBILE_PHONE -> MobilePhone(media)
            else -> null
        }
    }

    /**
     * The negations make true sort first, because false orders before true: secured entries come
     * first, then favorites. The stable sort keeps the original order for ties. The usage filter
     * runs after sorting. Example: a private unsecured favorite and a private secured non-favorite
     * yield the secured one.
     */
    private fun findPreferredMedia(
        medias: List<MediaEntity>,
        type: MediaType,
        usage: MediaUsage = MediaUsage.PRIVATE
    ): MediaEntity? {
        return medias
            .filter { media -> media.type == type }
            .sortedWith(compareBy({ !it.isSecuredOperations }, { !it.favorite }))
            .firstOrNull { it.usage == usage }
    }

    private fun findMediaByType(
        medias: List<MediaEntity>,
        type: MediaType,
        usage: MediaUsage = MediaUsage.PRIVATE
    ): Media? {
        return findPreferredMedia(medias, type, usage)?.let { toMedia(type, it) }
    }

    /**
     * A null result or a false compliance indicator falls through to the result-type code, which
     * becomes an empty string when missing and is passed to fromCode.
     */
    private fun ControlResult?.toMediaControlKeys(): MediaControlKeys =
        if (this?.complianceIndicator.orFalse()) {
            MediaControlKeys.VALID
        } else {
            this?.controlResultType?.code.orEmpty().let { MediaControlKeys.fromCode(it) }
        }

    /**
     * The interstitial is marked as displayed for the current user id only when it is not yet
     * marked, so repeated calls change nothing.
     */
    fun initUserPreferences() {
        val userId = config.userParameters.userId
        if (!profilePreferences.isInterstitialDisplayed(userId)) {
            profilePreferences.markInterstitialDisplayed(userId)
        }
    }

    /**
     * The request uses the user's physical person id and person id, each paired with the bank code
     * as entity code, together with fixed offer and subscribe typology codes.
     */
    fun createCustomerSubscription(): Single<CreateCustomerSubscriptionResponseBapi> = getUserInfo().flatMap { user ->
        customerSubscriptionApi.createCustomerSubscription(
            CreateCustomerSubscription(
                CreateCustomerSubscriptionResponse(
                    customerSubscriptionUser = CreateCustomerSubscriptionUser(
                        physicalPersonId = IdentifierBapi(
                            id = user.physicalPersonId,
                            entityCode = user.bankCode,
                        )
                    ),
                    offerType = ShortTypologyBapi(
                        code = "EI1",
                        label = null,
                    ),
                    subscribeType = ShortTypologyBapi(
                        code = "2",
                        label = null
                    ),
                    subscriber =
                    CreateCustomerSubscriptionSubscriber(
                        IdentifierBapi(id = user.personId, entityCode = user.bankCode)
                    )
                )
            )
        )
    }

    companion object {
        /**
         * Kept as a String, so isDateExpired parses it with toInt; a non-numeric value would throw
         * there.
         */
        private const val OTP_POLICY_DURATION_HOURS = "72"
    }
}
