/*
 * Wraps the profile-related backend services behind reactive Single results for the profile SDK.
 * Most public methods take a UserInfo, send its bank code together with an id chosen by
 * resolvePersonIdForUser, and map the response into domain or UI models. One configuration flag
 * decides which id is sent. A second flag decides whether media lists are enriched with opt-in
 * consent answers. The only shared state is the injected APIs and configuration, and no call order
 * is required. A secured-phone update invalidates the cached person media after it succeeds.
 */
package fr.lantabex.pulsar.profilesdk.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentStatus
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.comm.bapi.model.person.MediaBapi
import fr.lantabex.pulsar.comm.bapi.model.person.securedphoneupdate.SecuredPhoneUpdateResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.person.v3.prepareupdate.PersonPrepareUpdateCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.person.v3.prepareupdate.PersonPrepareUpdateGlobalCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge.PhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.services.consentnotice.ConsentNoticeApi
import fr.lantabex.pulsar.comm.bapi.services.legalentity.LegalEntityApi
import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.comm.bapi.services.person.PersonResourceKey
import fr.lantabex.pulsar.comm.bapi.services.physicalperson.PhysicalPersonApi
import fr.lantabex.pulsar.comm.ria.services.NotMyNumberRiaApi
import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.profilesdk.domain.model.ClientKnowledgeAckResponseEntity
import fr.lantabex.pulsar.profilesdk.domain.model.ConsentNoticeEntity
import fr.lantabex.pulsar.profilesdk.domain.model.IdModel
import fr.lantabex.pulsar.profilesdk.domain.model.InterstitialEntity
import fr.lantabex.pulsar.profilesdk.domain.model.PostalAddressEntity
import fr.lantabex.pulsar.profilesdk.domain.model.SecuredPhoneUpdateEntity
import fr.lantabex.pulsar.profilesdk.domain.model.MediaType
import fr.lantabex.pulsar.profilesdk.ui.model.CivilityGenderStatus
import fr.lantabex.pulsar.profilesdk.ui.model.ReviewMinorUiModel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.domain.model.consent.ConsentNoticeStatusEntity
import fr.lantabex.pulsar.sdk.domain.model.physicalperson.CivilStatusLegalCapacity
import io.reactivex.rxjava3.core.Single

/**
 * The constructor is internal, so instances can only be built inside this module, with every
 * service and the configuration supplied by the caller.
 */
class ProfileBapiRepository internal constructor(
    private val personApi: PersonApi,
    private val legalEntityApi: LegalEntityApi,
    private val interstitialApi: NotMyNumberRiaApi,
    private val physicalPersonApi: PhysicalPersonApi,
    private val configuration: PulsarConfiguration,
    private val consentNoticeApi: ConsentNoticeApi
) {
    companion object

    /**
     * Unlike createMedia and deleteMedia, the person id is sent exactly as passed and is not
     * resolved through the configuration flag.
     */
    fun saveMedia(mediaBapi: MediaBapi, bankCode: String, personId: String) =
        personApi.updatePersonMedia(mediaBapi, bankCode, personId)

    /**
     * Both lookups are combined with zip, so the model is built only when both succeed, and either
     * error fails the whole Single. Missing fields fall back to an empty name and an empty address
     * list. A missing legal capacity code is compared as an empty string.
     */
    fun getChildInformation(bankCode: String, personId: String): Single<ReviewMinorUiModel> = Single.zip(
        physicalPersonApi.getPhysicalPerson(bankCode, personId),
        physicalPersonApi.getPhysicalPersonKnowledge(bankCode, personId)

    ) { physicalPerson, physicalPersonKnowledge ->
        ReviewMinorUiModel(
            name = physicalPerson.physicalPerson?.identity?.civilStatus?.firstName ?: "",
            address = physicalPersonKnowledge.physicalPersonClientKnowledgeView?.physicalPersonCharacteristics?.legalPostalAddress?.address?.location
                ?: emptyList(),
            personId = personId,
            bankId = bankCode,
            minorGender = CivilityGenderStatus.fromCode(physicalPerson.physicalPerson?.identity?.civilStatus?.sex?.code),
            isMinor = physicalPerson.physicalPerson?.identity?.civilStatus?.legalCapacity?.code.orEmpty() == CivilStatusLegalCapacity.MINOR_2.code
        )
    }


    /**
     * Any error from the consent lookup is turned into a NO_RESPONSE status without a date, so
     * callers never see this Single fail. On success the status code and its status date are both
     * kept.
     */
    internal fun getConsentNoticeByConsentType(user: UserInfo, consentType: ConsentType) =
        consentNoticeApi.getConsentNoticeByType(user.bankCode,
            resolvePersonIdForUser(user),
            consentType).map { consentNotice ->
            ConsentNoticeStatusEntity(
                ConsentStatus.Companion.fromCode(consentNotice.consentNoticeCharacteristic?.consentNoticeStatus?.code),consentNotice.consentNoticeCharacteristic?.statusDate
            )
        }.onErrorReturn {
            ConsentNoticeStatusEntity(ConsentStatus.NO_RESPONSE)
        }

    /**
     * Keeps only relationships whose related person legal situation code is "0". mapNotNull then
     * drops entries without a related person id, and null entity codes or ids become empty
     * strings. For example, relations with codes "0", "1" and "0", where the second "0" has no
     * related person id, yield a single IdModel.
     */
    fun getInterPersonRelationShips(user: UserInfo) =
        personApi.getRelatedPersonList(resolvePersonIdForUser(user), user.bankCode)
            .map { interPersonRelationShips ->
                interPersonRelationShips.filter {
                    it.interPersonRelationShipIdentity?.relatedPersonLegalSituation?.code == "0"
                }.mapNotNull { interPersonRelationShip ->
                    interPersonRelationShip.interPersonRelationShipIdentity?.relatedPersonId?.run {
                        IdModel(
                            entityCode.orEmpty(),
                            id.orEmpty()
                        )
                    }
                }
            }

    /**
     * The consent opt-in feature flag is read on every call, so the choice of path follows the
     * current configuration.
     */
    fun getPersonsMedias(user: UserInfo): Single<List<MediaBapi>> =
        if (configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_CONSENT_NOTICE_OPT_IN)) loadMediasWithConsent(
            user
        ) else loadMediasWithoutConsent(user)

    /**
     * A response with no media list gives an empty list instead of null.
     */
    private fun loadMediasWithoutConsent(user: UserInfo) = personApi
        .getPersonMedias(user.bankCode, resolvePersonIdForUser(user))
        .map { it.medias ?: listOf() }

    /**
     * The media list and both opt-in answers are combined with zip, so a failure in any of the
     * three requests fails the result. The id is resolved once per request, three times in all.
     */
    private fun loadMediasWithConsent(user: UserInfo): Single<List<MediaBapi>> =
        Single.zip(
            personApi.getPersonMedias(user.bankCode, resolvePersonIdForUser(user)),
            consentNoticeApi.isConsentNoticeEnabled(
                user.bankCode,
                resolvePersonIdForUser(user),
                ConsentType.OPT_IN_SMS
            ),
            consentNoticeApi.isConsentNoticeEnabled(
                user.bankCode,
                resolvePersonIdForUser(user),
                ConsentType.OPT_IN_MAIL
            )

        ) { medias, isOptInEnabledForSms, isOptInEnabledForMail ->

            medias.copy(
                medias = medias.medias?.map {
                    // Only media classified as EMAIL or MOBILE_PHONE get their contact value
                    // replaced by the matching consent answer. Every other media is returned
                    // unchanged.
                    when (MediaType.fromMediaBapi(it)) {
                        MediaType.EMAIL -> it.copy(contact = isOptInEnabledForMail)
                        MediaType.MOBILE_PHONE -> it.copy(contact = isOptInEnabledForSms)
                        else -> it
                    }
                }
            ).medias ?: listOf()
        }

    /**
     * The bank code comes from the configuration's user parameters, not from a UserInfo, so this
     * call needs no person id.
     */
    fun getNotMyNumberInfo(): Single<InterstitialEntity> =
        interstitialApi.getNotMyNumberInfo(configuration.userParameters.bankCode)
            .map { response ->
                InterstitialEntity(
                    title = response.title,
                    message = response.message,
                    phone = response.phone,
                    legalMention = response.legalMention,
                )
            }

    fun getPhysicalPersonDetails(user: UserInfo) =
        physicalPersonApi.getPhysicalPersonKnowledge(
            user.bankCode,
            resolvePersonIdForUser(user)
        )


    /**
     * The person is looked up with user.formatId() rather than the resolved id. A missing legal
     * situation code yields an empty string.
     */
    fun loadUserLegalSituationCode(user: UserInfo): Single<String> = personApi
        .getPerson(user.formatId())
        .map {
            it.person?.identification?.legalSituation?.code ?: ""
        }

    fun getPostalAddressPro(
        user: UserInfo
    ): Single<PostalAddressEntity> =
        legalEntityApi.getLegalKnowledgeViews(user.bankCode, resolvePersonIdForUser(user))
            .map {
                // When the sole proprietor view or its professional address is missing, the entity
                // is still built, with a null postal address.
                PostalAddressEntity(
                    postalAddressBapi = it.soleProprietorClientKnowledgeView?.legalEntityCharacteristics?.professionalPostalAddress
                )
            }

    /**
     * Each returned address is wrapped by its identification. A null address list gives an empty
     * list.
     */
    fun getPostalAddressPart(
        user: UserInfo
    ): Single<List<PostalAddressEntity>> = personApi
            .getPersonPostalAddress(user.bankCode, resolvePersonIdForUser(user))
            .map { personResponse ->
                personResponse.postalAddress?.map { PostalAddressEntity(it.addressIdentification) } ?: emptyList()
            }

    /**
     * The connection id is trimmed, and a missing one is sent as an empty string. Only the
     * returned status is kept, with no date.
     */
    internal fun postConsentNotice(consentNoticeEntity: ConsentNoticeEntity): Single<ConsentNoticeStatusEntity> =
        consentNoticeApi.postConsentNotice(consentNoticeEntity.toBapi(connectionId = configuration.userParameters.connectionId?.trim().orEmpty()))
            .map { consentNoticeResponseBapi ->
                ConsentNoticeStatusEntity(
                    ConsentStatus.fromCode(
                        consentNoticeResponseBapi.consentNotice?.consentNoticeCharacteristic?.consentNoticeStatus?.code
                    )
                )
            }

    /**
     * The resolved id is used both in the request path and in the body. The postal address id is
     * paired with the user's bank code in the body.
     */
    fun prepareUpdatePostalAddress(user: UserInfo, postalAddressId: String) = personApi.prepareUpdatePostalAddress(
        user.bankCode,
        resolvePersonIdForUser(user),
        postalAddressId,
        PersonPrepareUpdateGlobalCharacteristicsBapi(
            characteristics = PersonPrepareUpdateCharacteristicsBapi(
                IdBapi(user.bankCode, resolvePersonIdForUser(user)),
                addressId = IdBapi(user.bankCode, postalAddressId)
            )
        )
    )

    /**
     * Returns the raw backend response rather than a mapped entity.
     */
    fun updateSecuredPhone(securedPhoneUpdateEntity: SecuredPhoneUpdateEntity): Single<SecuredPhoneUpdateResponseBapi> =
        personApi
            .updateSecuredPhone(
                securedPhoneUpdateEntity.user.bankCode,
                resolvePersonIdForUser(securedPhoneUpdateEntity.user),
                securedPhoneUpdateEntity.mediaId,
                securedPhoneUpdateEntity.toSecuredPhoneUpdateBapi()
            )
            .doOnSuccess {
                // Runs only after a successful update. It invalidates the person media cache entry
                // keyed by the same bank code and resolved id, so a failed update leaves that
                // entry untouched.
                personApi.invalidateCache(
                    PersonResourceKey.PersonMedia(
                        securedPhoneUpdateEntity.user.bankCode, resolvePersonIdForUser(securedPhoneUpdateEntity.user)
                    )
                )
            }

    /**
     * The backend response is ignored. The returned entity wraps the acknowledgement payload that
     * was sent.
     */
    fun postPhysicalPersonKnowledgeAck(
        user: UserInfo, physicalPersonClientKnowledgeAckGlobalCharacteristicsBapi: PhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi
    ): Single<ClientKnowledgeAckResponseEntity> = physicalPersonApi.postPhysicalPersonKnowledgeAck(
        user.bankCode,
        resolvePersonIdForUser(user),
        physicalPersonClientKnowledgeAckGlobalCharacteristicsBapi
    ).map { ClientKnowledgeAckResponseEntity(physicalPersonClientKnowledgeAckGlobalCharacteristicsBapi) }


    /**
     * Posts the media under the resolved id for the user's bank.
     */
    fun createMedia(mediaBapi: MediaBapi, user: UserInfo) = personApi
        .postPersonMedia(
            mediaBapi, user.bankCode, resolvePersonIdForUser(user)
        )

    fun deleteMedia(mediaBapi: MediaBapi, user: UserInfo) = personApi
        .deletePersonMedia(
            mediaBapi,
            user.bankCode,
            resolvePersonIdForUser(user)

        )

    /**
     * Checks the recording of a single media by its id for the resolved person.
     */
    fun getMedia(mediaId: String, user: UserInfo) = personApi
        .checkPersonMediaRecording(
            mediaId,
            user.bankCode,
            resolvePersonIdForUser(user)
        )

    // Uses the physical person id when the configuration requires it, the person id otherwise
    private fun resolvePersonIdForUser(user: UserInfo): String {
        // The flag is read on each call, so every request follows the current configuration rather
        // than a value fixed at construction.
        return if (configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_REQUIRE_PHYSICAL_PERSON_ID)) {
            user.physicalPersonId
        } else {
            user.personId
        }
    }
}
