/*
 * Keeps one enrollment flow's state in mutable fields and turns each step into an Rx call on the
 * Wero, user, person and app-id repositories. Most methods read these fields when they are called,
 * so callers must set them first. fetchAppSetId is the only way the private app set id is stored,
 * so it must succeed before submitEnrollment, checkEnrollmentStatus, fetchAccountStatus or
 * enrollEligibleAccount. cancelEnrollment clears all fields once the deletion completes. The
 * wallet and key methods pass straight through to the crypto manager.
 */
package fr.lantabex.pulsar.transfer.domain.usecase

import fr.lantabex.pulsar.comm.bapi.services.card.MediaType
import fr.lantabex.pulsar.sdk.domain.model.physicalperson.CivilStatusLegalCapacity
import fr.lantabex.pulsar.sdk.domain.repository.person.PersonBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.PhysicalPersonBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.ui.physicalperson.CivilStatus
import fr.lantabex.pulsar.transfer.domain.model.cryptography.WeroCryptoManager
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEligibleAccountItem
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEnrolledAccountEntity
import fr.lantabex.pulsar.transfer.domain.repository.AppIdRepository
import fr.lantabex.pulsar.transfer.domain.repository.WeroRepository
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.information.EnrollmentStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class WeroEnrollmentUseCase(
    private val userBapiRepository: UserBapiRepository,
    private val personBapiRepository: PersonBapiRepository,
    private val weroRepository: WeroRepository,
    private val weroCryptoManager: WeroCryptoManager,
    private val appIdRepository: AppIdRepository,
    private val packageName: String,
    private val userRepository: UserBapiRepository,
    private val physicalPersonRepository: PhysicalPersonBapiRepository
) {

    /**
     * Sent as europeanPaymentMembershipId by most repository calls, but as the last argument of
     * makeAdhesion in submitEnrollment.
     */
    var selectedAccountNumber: String = ""
    var enrollmentReference: String = ""
    /**
     * Set only by fetchAppSetId and cleared by reset, so it stays empty until an app set id has
     * been fetched.
     */
    private var appSetId: String = ""
    var enrollmentType: EnrollmentType = EnrollmentType.OTHER
    var contactValue: String = ""
    var enrollmentStatus: EnrollmentStatus? = null
    var eligibleAccount: WeroEligibleAccountItem? = null
    /**
     * A val list, so reset empties it in place and keeps the same instance for anyone holding it.
     */
    val selectedItems = mutableListOf<WeroEnrolledAccountEntity>()
    var enrolledAccount: WeroEnrolledAccountEntity? = null
    var consentGiven: Boolean = false

    /**
     * Loads the user, then that user's physical-person data, and emits true only when the civil
     * status legal capacity equals the MAJOR_7 code. Any other capacity gives false.
     */
    fun hasLegalCapacity() =
        userRepository.loadUserData()
            .flatMap { physicalPersonRepository.getPhysicalPersonInformation(user = it) }
            .map { CivilStatus(civilStatusEntity = it).legalCapacity == CivilStatusLegalCapacity.MAJOR_7.code }

    fun isCurrentWallet(walletId: String): Boolean =
        weroCryptoManager.getWalletId() == walletId

    fun submitEnrollment() =
        weroRepository.makeAdhesion(
            enrollmentReference,
            appSetId,
            enrollmentType,
            this.consentGiven,
            packageName,
            selectedAccountNumber
        )

    /**
     * Also clears the private appSetId, so fetchAppSetId has to run again before any call that
     * sends it.
     */
    private fun reset() {
        appSetId = ""
        selectedAccountNumber = ""
        enrollmentReference = ""
        enrollmentType = EnrollmentType.OTHER
        contactValue = ""
        consentGiven = false
        selectedItems.removeAll(selectedItems)
        eligibleAccount = null
        enrolledAccount = null
        enrollmentStatus = null
    }

    /**
     * Sends enrollmentReference as the account id, so that field must be set before the stream is
     * built.
     */
    fun getSigningError() =
        weroCryptoManager.createPaymentKey(
            accountId = enrollmentReference
        )

    /**
     * The enrollmentType argument is sent, not the field of the same name. Null arguments are
     * passed on as null.
     */
    fun createEnrollment(
        accountNumber: String,
        enrollmentType: EnrollmentType? = null,
        contactMeanType: ContactMeanType? = null,
        isNameHidden: Boolean? = null
    ) = weroRepository.modifyAccount(
        europeanPaymentMembershipId = selectedAccountNumber,
        accountNumber = accountNumber,
        enrollmentType = enrollmentType,
        contactMeanType = contactMeanType,
        isNameHidden = isNameHidden
    )

    fun bindWallet(walletId: String) {
        weroCryptoManager.saveWalletId(walletId)
    }

    fun getCryptoInitError() = weroCryptoManager.createWalletKey()

    private fun fetchPerson() = userBapiRepository.loadUserData()
        .flatMap { user -> personBapiRepository.getPersonMedia(user) }

    /**
     * Drops media with an empty reference, groups the rest by type, and in the MOBILE_PHONE group
     * takes the first entry flagged for online secured operations. For example, with two mobiles
     * where only the second is flagged, the second's reference is emitted. It emits "" rather than
     * an error when no such phone exists.
     */
    fun getUserPhone(): Single<String> = fetchPerson().map { personMediaList ->
        personMediaList.filter { it.reference.isNotEmpty() }
            .groupBy { it.type }[MediaType.MOBILE_PHONE]?.find { mediaEntity -> mediaEntity.onLineSecuredOperations }?.reference
            ?: ""
    }

    /**
     * The id is cached only on success. On error the previous value stays.
     */
    fun fetchAppSetId() = appIdRepository.getAppSetId().doOnSuccess { appSetId = it }

    /**
     * enrollmentReference is sent as the account number here.
     */
    fun confirmEnrollment(): Completable =
        weroRepository.addAccount(
            europeanPaymentMembershipId = selectedAccountNumber,
            accountNumber = enrollmentReference
        )

    /**
     * Checks the given id, not the cached appSetId.
     */
    fun verifyAppSetId(appSetId: String) = weroRepository.checkAdhesion(appSetId)

    /**
     * reset runs only on completion, so a failed deletion keeps all enrollment state.
     */
    fun cancelEnrollment() = weroRepository.deleteAdhesion(
        europeanPaymentMembershipId = selectedAccountNumber
    ).doOnComplete { reset() }

    fun checkEnrollmentStatus() = weroRepository.getEligibleAccounts(
        appSetId = appSetId
    )

    fun fetchAccountStatus() = weroRepository.getEnrolledAccounts(
        appSetId = appSetId,
        europeanPaymentMembershipId = selectedAccountNumber
    )

    fun fetchEnrollmentState() = weroRepository.getAvailableContactMean()

    /**
     * Emits an IllegalArgumentException instead of calling the repository when eligibleAccount or
     * its accountId is null.
     */
    fun enrollEligibleAccount() = eligibleAccount?.accountId?.let {
        weroRepository.getEnrolledAccountById(
            accountId = it,
            appSetId = appSetId,
            europeanPaymentMembershipId = selectedAccountNumber
        )
    } ?: Single.error(IllegalArgumentException("missing account"))
}
