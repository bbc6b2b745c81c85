package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementFeatures
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementParams
import fr.lantabex.pulsar.subscriptionmanagement.configuration.findModuleConfiguration
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.LawTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.CheckAvailabilitySmallMonitor
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.PurchaseProposalActionView
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.UserActionItem
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DistributionProductFamilyEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.UserActionTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionBankSwitchFolderRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionHomeLoanRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionPersonalLoanPurchaseRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionPurchaseFolderRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionSignatureFolderRepository
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.signaturemultifolder.SignatureMultiFolderUIModel
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import java.time.LocalDate

/**
 * Holds the user's requests (purchase proposals) once loaded, and the lookups the screens make on
 * them. Subclasses tell which action reference identifies a proposal's signature.
 */
abstract class MyRequestsUseCase(
    private val purchaseFolderRepository: SubscriptionPurchaseFolderRepository,
    private val personalLoanRepository: SubscriptionPersonalLoanPurchaseRepository,
    private val homeLoanRepository: SubscriptionHomeLoanRepository,
    private val signatureFolderRepository: SubscriptionSignatureFolderRepository,
    private val bankSwitchFolderRepository: SubscriptionBankSwitchFolderRepository,
    private val dateManager: DateManager,
    private val configuration: PulsarConfiguration
) {

    private var proposals: List<PurchaseProposalActionView> = emptyList()
    private var smallMonitorSignProposals: List<PurchaseProposalActionView> = emptyList()
    private var loading = false
    private var loaded = false
    var forceRefresh = false

    /** The signature reference of the request, "" when it has none. */
    abstract fun getValidationMessage(myRequestId: String): String

    fun reset() {
        proposals = emptyList()
        smallMonitorSignProposals = emptyList()
        loading = true
        loaded = false
    }

    fun isLoading(): Boolean = loading

    fun isLoaded(): Boolean = loaded

    fun isForceRefresh(): Boolean = forceRefresh

    /** Called when loading failed: loading ends with no proposals. */
    fun markLoaded() {
        loading = false
        loaded = true
    }

    fun getMyRequestsItems(forceLoad: Boolean): Single<List<PurchaseProposalActionView>> =
        purchaseFolderRepository.getPurchaseProposalsActionViews(forceLoad)

    fun setProposalsItems(items: List<PurchaseProposalActionView>) {
        proposals = items
        loading = false
    }

    fun getProposals(): List<PurchaseProposalActionView> = proposals

    suspend fun getMyRequestById(myRequestId: String): PurchaseProposalActionView? {
        setProposalsItems(getMyRequestsItems(true).await())
        return findProposalById(myRequestId)
    }

    fun findProposalById(myRequestId: String): PurchaseProposalActionView? =
        proposals.firstOrNull { it.identification == myRequestId }

    fun replaceProposal(myRequestId: String, proposal: PurchaseProposalActionView) {
        proposals = if (proposals.any { it.identification == myRequestId }) {
            proposals.map { if (it.identification == myRequestId) proposal else it }
        } else {
            proposals + proposal
        }
    }

    fun getProposalWithDetails(myRequestId: String): Single<PurchaseProposalActionView> =
        purchaseFolderRepository.getPurchaseProposalsActionViewById(myRequestId)

    /** The folder of the request's proposal, null when it has none. */
    fun getProposalTitle(myRequestId: String): String? =
        findProposalById(myRequestId)?.purchaseFolderId?.ifEmpty { null }

    fun getProductFamilyLabel(myRequestId: String): StringFactory =
        (findProposalById(myRequestId)?.distributionProductFamily ?: DistributionProductFamilyEnum.UNKNOWN).label

    fun getProposalDescription(myRequestId: String): String? =
        findProposalById(myRequestId)?.let { it.additionalInformationUserAction.ifEmpty { null } }

    fun isBroomWagonWithHomeLoanActivated(): Boolean =
        configuration.isFeatureEnabled(SubscriptionManagementFeatures.BROOM_WAGON_WITH_HOME_LOAN_ACTIVATED)

    /** True when one of the requests already is a multi-risk home insurance. */
    fun hasAnyProposalFlagged(): Boolean = proposals.any { it.isMultiRiskHomeInsuranceType }

    fun getSignatureFolder(signatureId: String): Single<CheckAvailabilitySmallMonitor> =
        signatureFolderRepository.getAvailabilitySmallMonitor(signatureId)

    fun getProposalReferenceById(myRequestId: String): String? =
        getValidationMessage(myRequestId).ifEmpty { null }

    fun getProposalReference(purchaseProposalActionView: PurchaseProposalActionView): String =
        getValidationMessage(purchaseProposalActionView.identification)

    /** Calls [onSignatureId] with the request's signature reference, when it has one. */
    fun retrieveSignatureId(myRequestId: String, onSignatureId: (String) -> Unit) {
        getProposalReferenceById(myRequestId)?.let(onSignatureId)
    }

    fun whenProposalReady(myRequestId: String, onSignatureId: (String) -> Unit) =
        retrieveSignatureId(myRequestId, onSignatureId)

    fun fetchSignatureEligibility(myRequestId: String, onSignatureId: (String) -> Unit) =
        retrieveSignatureId(myRequestId, onSignatureId)

    fun buildElectronicSignatureUrl(signatureId: String): String =
        configuration.findModuleConfiguration().formatTechnicalParam(
            SubscriptionManagementParams.MY_REQUESTS_RAVE_ELECTRONIC_SIGNATURE_URL_KEY, signatureId
        )

    fun buildActionUrl(
        userActionItem: UserActionItem,
        myRequestId: String,
        saleModeTypeCode: String,
        distributionProductFamilyEnum: DistributionProductFamilyEnum
    ): String = configuration.findModuleConfiguration().formatTechnicalParam(
        if (distributionProductFamilyEnum == DistributionProductFamilyEnum.INSURE) {
            userActionItem.userActionType.genericUrlKey
        } else {
            userActionItem.userActionType.subscriptionManagementUrlKey
        },
        myRequestId,
        saleModeTypeCode
    )

    /** URL of a home-loan action: the action's home-loan key when it has one. */
    fun buildUrlForAction(userActionType: UserActionTypeEnum, myRequestId: String): String =
        configuration.findModuleConfiguration().formatTechnicalParam(
            userActionType.homeLoanUrlKey ?: userActionType.subscriptionManagementUrlKey,
            findProposalById(myRequestId)?.homeLoanFoldersDetail?.homeLoanFolderId.orEmpty()
        )

    /** With documents fetched by signature folder, the signature reference stands for the folder id. */
    fun resolveHomeLoanFolderId(myRequestId: String, homeLoanFolderId: String): String =
        if (configuration.isFeatureEnabled(SubscriptionManagementFeatures.FETCH_DOCUMENTS_BY_SIGNATURE_FOLDER_ID)) {
            getValidationMessage(myRequestId)
        } else {
            homeLoanFolderId
        }

    fun getLawTypeLabelRes(myRequestId: String): Int =
        (findProposalById(myRequestId)?.homeLoanFoldersDetail?.lawType ?: LawTypeEnum.OTHER_LAW).labelRes

    fun hasSignAction(myRequestId: String): Boolean =
        findProposalById(myRequestId)?.userActions.orEmpty().any { it.userActionType == UserActionTypeEnum.SIGN }

    /** True when an action of the request is signed with several folders at once. */
    fun hasConfirmedActions(myRequestId: String): Boolean =
        findProposalById(myRequestId)?.userActions.orEmpty().any { it.multiFoldersSigningIndicator == true }

    /** The other requests that can be signed together with [myRequestId]. */
    fun getOtherMultiFoldersSigning(myRequestId: String): List<PurchaseProposalActionView> =
        proposals.filter { it.identification != myRequestId && hasConfirmedActions(it.identification) && hasSignAction(it.identification) }

    fun setSmallMonitorSignProposals(result: List<PurchaseProposalActionView>) {
        smallMonitorSignProposals = result
    }

    fun buildSignMultiFolderModels(): List<SignatureMultiFolderUIModel> = smallMonitorSignProposals.map {
        SignatureMultiFolderUIModel(
            id = it.identification,
            purchaseFolderId = it.purchaseFolderId,
            label = it.label,
            dueDate = it.expiryDateSubscriberAction?.let { date -> buildDateMessage(date) },
            shouldDisplayWarning = it.expiryDateSubscriberAction?.let { date -> dateManager.isWithinDays(date, 10) } == true
        )
    }

    /** The signature book of the request's action of [userActionType], "" when none. */
    fun getActionLabel(userActionType: UserActionTypeEnum, myRequestId: String): String =
        findProposalById(myRequestId)?.userActions.orEmpty()
            .firstOrNull { it.userActionType == userActionType }?.signatureBookId.orEmpty()

    fun buildDateMessage(date: LocalDate): StringFactory = dateManager.relativeDateLabel(date)

    companion object {
        /** Home-loan statuses that the timeline follows. */
        val ALLOWED_HOME_LOAN_STATUSES: Set<String> = TimelineTileEnum.entries.map { it.code }.toSet()
    }
}
