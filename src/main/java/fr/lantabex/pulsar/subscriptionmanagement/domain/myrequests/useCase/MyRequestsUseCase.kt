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
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.bankswitchfolder.BankSwitchFolder
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DetailTypeEnum
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import io.reactivex.rxjava3.core.Observable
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
    private var loadFailed = false
    var forceRefresh = false

    /** The signature reference of the request, "" when it has none. */
    abstract fun getSignatureReference(myRequestId: String): String

    fun reset() {
        proposals = emptyList()
        smallMonitorSignProposals = emptyList()
        loading = true
        loadFailed = false
    }

    fun isLoading(): Boolean = loading

    fun hasLoadFailed(): Boolean = loadFailed

    fun isForceRefresh(): Boolean = forceRefresh

    /** Called when loading failed: loading ends with no proposals. */
    fun markLoadFailed() {
        loading = false
        loadFailed = true
    }

    /** The proposals, each with the loan folder behind it, then the bank-switch folders when bank mobility is on. */
    fun getMyRequestsItems(forceLoad: Boolean): Single<List<PurchaseProposalActionView>> =
        purchaseFolderRepository.getPurchaseProposalsActionViews(forceLoad)
            .flatMap { views -> Observable.fromIterable(views).concatMapSingle { withDetail(it, forceLoad) }.toList() }
            .flatMap { views ->
                if (configuration.isFeatureEnabled(SubscriptionManagementFeatures.BANK_MOBILITY_ENABLED)) {
                    bankSwitchFolderRepository.getBankSwitchFolders().map { folders -> views + folders.map(::toMobilityView) }
                        .onErrorReturnItem(views)
                } else {
                    Single.just(views)
                }
            }

    /** The proposal with the personal loan or home loan folder that its viewDetail link names (as it is when none). */
    private fun withDetail(view: PurchaseProposalActionView, forceLoad: Boolean): Single<PurchaseProposalActionView> =
        when {
            view.viewDetailUrl.contains(DetailTypeEnum.HOME_LOAN.label) ->
                homeLoanRepository.getHomeLoanFolder(view.viewDetailUrl, forceLoad).flatMap { folder ->
                    homeLoanRepository.getCalculateDayBeforeSigning(configuration.userParameters.bankCode, folder.identification, forceLoad)
                        .map { folder.apply { coolingOffPeriodBeforeSigning = it.coolingOffPeriodBeforeSigning } }
                        .onErrorReturnItem(folder)
                }.map { folder ->
                    val statuses = TimelineTileEnum.entries.filter { it.code == folder.status }
                    view.copy(
                        detailType = DetailTypeEnum.HOME_LOAN,
                        homeLoanFoldersDetail = folder,
                        homeLoanStatus = if (folder.lawType == LawTypeEnum.PROPERTY_LAW) statuses.firstOrNull() else statuses.lastOrNull()
                    )
                }
            view.viewDetailUrl.contains(DetailTypeEnum.PERSONAL_LOAN_PURCHASE.label) ->
                personalLoanRepository.getPersonalLoanSynthesisViews(view.viewDetailUrl, forceLoad).map {
                    view.copy(detailType = DetailTypeEnum.PERSONAL_LOAN_PURCHASE, personalLoanSynthesisViewDetail = it)
                }
            else -> Single.just(view)
        }.onErrorReturnItem(view)

    /** A bank-switch folder shown among the requests, with its one action: following the switch. */
    private fun toMobilityView(folder: BankSwitchFolder) = PurchaseProposalActionView(
        coreIdentification = folder.bankSwitchFolderId,
        identification = folder.identification,
        purchaseFolderId = folder.identification,
        proposalId = "",
        isFinished = false,
        distributionProductFamily = DistributionProductFamilyEnum.ACCOUNTS_AND_CARDS,
        creationDate = null,
        salesModeType = folder.initiateModeType,
        label = UserActionTypeEnum.BANK_SWITCH_FOLDER.label.fromResources(),
        userActions = listOf(UserActionItem(UserActionTypeEnum.BANK_SWITCH_FOLDER)),
        additionalInformationUserAction = "",
        expiryDateSubscriberAction = null,
        viewDetailUrl = "",
        isMobilityType = true
    )

    fun setProposalsItems(items: List<PurchaseProposalActionView>) {
        proposals = items
        loading = false
    }

    fun getProposals(): List<PurchaseProposalActionView> = proposals

    suspend fun getMyRequestById(myRequestId: String): PurchaseProposalActionView? {
        setProposalsItems(getMyRequestsItems(true).await())
        return findProposalById(myRequestId)
    }

    /** The lists and the notifications name a request by its core id ("entity-id"), the other lookups by its id. */
    fun findProposalById(myRequestId: String): PurchaseProposalActionView? =
        proposals.firstOrNull { it.identification == myRequestId || it.coreIdentification == myRequestId }

    fun replaceProposal(myRequestId: String, proposal: PurchaseProposalActionView) {
        proposals = if (proposals.any { it.identification == myRequestId }) {
            proposals.map { if (it.identification == myRequestId) proposal else it }
        } else {
            proposals + proposal
        }
    }

    fun getProposalWithDetails(myRequestId: String): Single<PurchaseProposalActionView> =
        purchaseFolderRepository.getPurchaseProposalsActionViewById(myRequestId).flatMap { withDetail(it, true) }

    /** The folder of the request's proposal, null when it has none. */
    fun getPurchaseFolderId(myRequestId: String): String? =
        findProposalById(myRequestId)?.purchaseFolderId?.ifEmpty { null }

    fun getProductFamilyLabel(myRequestId: String): StringFactory =
        (findProposalById(myRequestId)?.distributionProductFamily ?: DistributionProductFamilyEnum.UNKNOWN).label

    fun getProposalDescription(myRequestId: String): String? =
        findProposalById(myRequestId)?.let { it.additionalInformationUserAction.ifEmpty { null } }

    fun isBroomWagonWithHomeLoanActivated(): Boolean =
        configuration.isFeatureEnabled(SubscriptionManagementFeatures.BROOM_WAGON_WITH_HOME_LOAN_ACTIVATED)

    /** True when one of the requests already is a multi-risk home insurance. */
    fun hasMultiRiskHomeInsuranceProposal(): Boolean = proposals.any { it.isMultiRiskHomeInsuranceType }

    fun getSignatureFolder(signatureId: String): Single<CheckAvailabilitySmallMonitor> =
        signatureFolderRepository.getAvailabilitySmallMonitor(signatureId)

    fun getProposalReferenceById(myRequestId: String): String? =
        getSignatureReference(myRequestId).ifEmpty { null }

    fun getProposalReference(purchaseProposalActionView: PurchaseProposalActionView): String =
        getSignatureReference(purchaseProposalActionView.identification)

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
            getSignatureReference(myRequestId)
        } else {
            homeLoanFolderId
        }

    fun getLawTypeLabelRes(myRequestId: String): Int =
        (findProposalById(myRequestId)?.homeLoanFoldersDetail?.lawType ?: LawTypeEnum.OTHER_LAW).labelRes

    fun hasSignAction(myRequestId: String): Boolean =
        findProposalById(myRequestId)?.userActions.orEmpty().any { it.userActionType == UserActionTypeEnum.SIGN }

    /** True when an action of the request is signed with several folders at once. */
    fun hasMultiFolderSigningAction(myRequestId: String): Boolean =
        findProposalById(myRequestId)?.userActions.orEmpty().any { it.multiFoldersSigningIndicator == true }

    /** The other requests that can be signed together with [myRequestId]. */
    fun getOtherMultiFoldersSigning(myRequestId: String): List<PurchaseProposalActionView> =
        proposals.filter { it != findProposalById(myRequestId) && hasMultiFolderSigningAction(it.identification) && hasSignAction(it.identification) }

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
    fun getSignatureBookId(userActionType: UserActionTypeEnum, myRequestId: String): String =
        findProposalById(myRequestId)?.userActions.orEmpty()
            .firstOrNull { it.userActionType == userActionType }?.signatureBookId.orEmpty()

    fun buildDateMessage(date: LocalDate): StringFactory = dateManager.relativeDateLabel(date)

    companion object {
        /** Home-loan statuses that the timeline follows. */
        val ALLOWED_HOME_LOAN_STATUSES: Set<String> = TimelineTileEnum.entries.map { it.code }.toSet()
    }
}
