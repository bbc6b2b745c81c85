/*
 * Offers profile operations as RxJava Singles, most of which start from getUserInfo(), inherited
 * from ProfileSdkUseCase, then chain one or more repository calls and map the results into domain
 * entities. The one piece of shared state is prepareUpdate. Only setPrepareUpdate writes it, and
 * only getDigitalFoldersSearch reads it. postPrepareUpdate and postPrepareUpdateAddress return a
 * PrepareUpdateEntity without storing it, so a caller must pass that result to setPrepareUpdate
 * before the search can do anything but emit false.
 */
package fr.lantabex.pulsar.profile.domain.usecase

import fr.lantabex.pulsar.comm.bapi.services.customersubscription.CustomerSubscriptionApi
import fr.lantabex.pulsar.profile.domain.model.DigitalFolderEntity
import fr.lantabex.pulsar.profile.domain.model.DigitalFolderSearchStatus
import fr.lantabex.pulsar.profile.domain.model.KnowledgeEntity
import fr.lantabex.pulsar.profile.domain.model.LepEntity
import fr.lantabex.pulsar.profile.domain.model.PhysicalPersonClientKnowledgeEntity
import fr.lantabex.pulsar.profile.domain.model.PhysicalPersonGenerateEaiSelfCertifEntity
import fr.lantabex.pulsar.profile.domain.model.PrepareUpdateEntity
import fr.lantabex.pulsar.profile.domain.model.ReviewEntity
import fr.lantabex.pulsar.profile.domain.model.UpdateEaiStatusResponseEntity
import fr.lantabex.pulsar.profile.ui.interstitial.optin.OptInEntry
import fr.lantabex.pulsar.profile.ui.interstitial.optin.OptInType
import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.profilesdk.domain.model.MediaEntity
import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import fr.lantabex.pulsar.profilesdk.domain.repository.ProfileBapiRepository
import fr.lantabex.pulsar.profilesdk.domain.repository.ProfileValidationRepository
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.profilesdk.ui.controller.ProfileUserPreferencesWrapper
import fr.lantabex.pulsar.profilesdk.ui.model.Email
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.domain.repository.digitalfolder.DigitalFolderBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.lep.LepBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.PhysicalPersonBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Only some constructor arguments are kept as properties; the rest are handed straight to
 * ProfileSdkUseCase.
 */
class ProfileUseCase constructor(
    private val profileRepository: ProfileBapiRepository,
    private val physicalPersonRepository: PhysicalPersonBapiRepository,
    validationRepository: ProfileValidationRepository,
    userRepository: UserBapiRepository,
    securpassUseCase: SecurPassRepository,
    profilePreferences: ProfileUserPreferencesWrapper,
    private val digitalFolderRepository: DigitalFolderBapiRepository,

    private val lepRepository: LepBapiRepository,
    private val config: PulsarConfiguration,
    customerSubscriptionApi: CustomerSubscriptionApi,
    dateManager: DateManager,
) : ProfileSdkUseCase(
    profileRepository,
    physicalPersonRepository,
    validationRepository,
    userRepository,
    securpassUseCase,
    profilePreferences,
    customerSubscriptionApi,
    config,
    dateManager,
) {

    /**
     * Stays null until setPrepareUpdate is called. While it is null, getDigitalFoldersSearch emits
     * false without any repository call.
     */
    private var prepareUpdate: PrepareUpdateEntity? = null
    var entries: MutableList<Any> = ArrayList()
        private set

    /**
     * Passes the whole UserInfo to the folder lookup, while checkDocumentCollection below uses
     * only its bankCode.
     */
    fun checkDigitalFolder(drcFolderId: String) = getUserInfo()
        .flatMap {
            digitalFolderRepository.getDrcFolder(drcFolderId, it)
        }
        .map { DigitalFolderEntity(it) }

    fun checkDocumentCollection(lepId: String) = getUserInfo()
        .flatMap {
            lepRepository.fetchLep(it.bankCode, lepId)
        }
        .map { LepEntity(it) }

    fun getPersonProfile(bankCode: String, personId: String) = profileRepository.getChildInformation(bankCode, personId)

    /**
     * Runs a two-step lookup. It first finds folders by the stored business act id and type, then
     * fetches the folder that the first result points to. The bank code is sent in the first step
     * only when PROFILE_FEATURE_REQUIRE_BANK_CODE is enabled, and is null otherwise.
     */
    fun getDigitalFoldersSearch(): Single<Boolean> {
        return prepareUpdate?.let {
            digitalFolderRepository.getDigitalFolderByBusinessAct(
                bankCode = if (config.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_REQUIRE_BANK_CODE)) it.bankCode else null,
                businessActId = it.businessActId,
                businessActType = it.businessActType,
            ).flatMap {
                // Only the first item is used, and its entityCode serves as the bank code. If
                // items is null or empty, both arguments become null.
                digitalFolderRepository.getDigitalFolder(
                    bankCode = it.items?.firstOrNull()?.identification?.digitalFolderId?.entityCode,
                    digitalFolderId = it.items?.firstOrNull()?.identification?.digitalFolderId?.id,
                ).map {
                    val status = it.items?.firstOrNull()?.identity?.status?.code
                    // Emits true only when the first item's status code maps to COMPLETE. Any
                    // other result from fromCode gives false.
                    return@map DigitalFolderSearchStatus.fromCode(status) == DigitalFolderSearchStatus.COMPLETE
                }
            }
        } ?: Single.just(false)
    }

    /**
     * The method reference hands the emitted UserInfo directly to getInterPersonRelationShips.
     */
    fun getUserProfile() = getUserInfo()
        .flatMap(profileRepository::getInterPersonRelationShips)

    fun getKnowledgeClient() = getUserInfo().flatMap {
        profileRepository.getPhysicalPersonDetails(it).map { KnowledgeEntity(it) }
    }

    fun getOptIn() = getUserInfo().flatMap {
        profileRepository.getPersonsMedias(it).map { listMedia ->
            buildMediaList(listMedia.map { MediaEntity(it) })
        }
    }

    /**
     * Maps the two flags to an entry type and attaches only the matching private contacts. For
     * example, mail=true and sms=false gives OPT_IN_EMAIL with just the email. Mail=false and
     * sms=true falls to the final else and gives OPT_IN_SMS with just the phone.
     */
    fun getOptInEntry(isMailOptIn: Boolean, isSmsOptIn: Boolean) = getOptIn().map {
        // Takes the first Email whose usage is PRIVATE; the value is null when there is none.
        val privateEmail = it.filterIsInstance<Email>().firstOrNull { it.usage == MediaUsage.PRIVATE }
        val privateMobilePhone = it.filterIsInstance<MobilePhone>().firstOrNull() { it.usage == MediaUsage.PRIVATE }

        if (isMailOptIn && isSmsOptIn) {
            OptInEntry(optInType = OptInType.OPT_IN_EMAIL_AND_SMS, email = privateEmail, phone = privateMobilePhone)
        } else if (isMailOptIn && !isSmsOptIn) {
            OptInEntry(optInType = OptInType.OPT_IN_EMAIL, email = privateEmail)
        } else if (!isMailOptIn && !isSmsOptIn) {
            OptInEntry(optInType = OptInType.NONE)
        } else {
            OptInEntry(optInType = OptInType.OPT_IN_SMS, phone = privateMobilePhone)
        }
    }

    fun getReviewInfo() = getUserInfo().flatMap {
        profileRepository.getPhysicalPersonDetails(it).map { ReviewEntity(it) }
    }

    fun getDigitalFolder(digitalFolderId: String?) = getUserInfo().flatMap {
        digitalFolderRepository.hasAllDocumentsSent(it.bankCode, digitalFolderId)
    }

    /**
     * userInfo is named explicitly because the inner lambda's it is the person details, and the
     * POST needs the user info as well. The acknowledgement payload is rebuilt from the details
     * just fetched.
     */
    fun postKnowledgeClientAck() = getUserInfo().flatMap { userInfo ->
        profileRepository.getPhysicalPersonDetails(userInfo).flatMap {
            val kyc = PhysicalPersonClientKnowledgeEntity(it)
            profileRepository.postPhysicalPersonKnowledgeAck(
                userInfo,
                kyc.toPhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi(),
            )
        }
    }

    /**
     * Appeler l'Ack en ayant la bank code et personID
     */
    fun acknowledgeKnowledgeClient(bankCode: String, personId: String) = profileRepository.getPhysicalPersonDetails(
        UserInfo(
            bankCode = bankCode,
            personId = personId,
        ),
    ).flatMap {
        // Follows the same fetch-then-acknowledge flow as postKnowledgeClientAck, but targets the
        // given bank code and person id instead of the current user. Both calls build a UserInfo
        // from the same two values.
        val kyc = PhysicalPersonClientKnowledgeEntity(it)
        profileRepository.postPhysicalPersonKnowledgeAck(
            UserInfo(
                bankCode = bankCode,
                personId = personId,
            ),
            kyc.toPhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi(),
        )
    }


    /**
     * The returned entity is not stored here; pass it to setPrepareUpdate so the folder search can
     * use it.
     */
    fun postPrepareUpdate() = getUserInfo().flatMap {
        physicalPersonRepository.prepareUpdate(it).map {
            PrepareUpdateEntity(it.prepareUpdateIncomesRequest?.characteristics)
        }
    }

    /**
     * getReviewInfo calls getUserInfo itself, so the zip subscribes to getUserInfo twice. The user
     * info and the review's addressId together select the postal address to prepare.
     */
    fun postPrepareUpdateAddress() = Single.zip(
        getUserInfo(),
        getReviewInfo(),
        BiFunction<UserInfo, ReviewEntity, Pair<UserInfo, ReviewEntity>> { first, second -> Pair(first, second) },
    ).flatMap { (userInfo, reviewInfo) ->
        profileRepository.prepareUpdatePostalAddress(userInfo, reviewInfo.addressId).map {
            PrepareUpdateEntity(it.prepareUpdateRequest?.characteristics)
        }
    }

    fun setPrepareUpdate(prepareUpdate: PrepareUpdateEntity?) {
        this.prepareUpdate = prepareUpdate
    }

    /**
     * Runs three steps in order: fetch the user, load the physical person, then generate the
     * self-certification from the flag, the optional code and that person.
     */
    fun updateSelfCertification(
        selfCertified: Boolean,
        certifCode: String? = null,
    ): Single<UpdateEaiStatusResponseEntity> {
        return getUserInfo().flatMap {
            physicalPersonRepository.getPhysicalPerson(it)
        }.flatMap {
            physicalPersonRepository.generateEaiSelfCertif(
                PhysicalPersonGenerateEaiSelfCertifEntity(
                    selfCertified,
                    certifCode, it,
                ).toPhysicalPersonGenerateEaiSelfCertifBapi(),
            )
        }.map {
            // Keeps only the response code. It is null when generateEaiSelfcertif or its response
            // is absent.
            UpdateEaiStatusResponseEntity(it.generateEaiSelfcertif?.response?.code)
        }
    }
}
