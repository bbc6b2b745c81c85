/*
 * Drives the home-loan request detail screen: it reads the cached proposal through
 * MyRequestsUseCase, builds a timeline with one of two providers depending on the law type, and
 * publishes a DisplayHomeLoanDetail state. Clicks are turned into effects (navigation, generic
 * messages, analytics tags), and most work runs inside action blocks. The shared mutable state is
 * the cached timelineUIModels list and the completedStatesShown flag, which every loadDetail
 * flips, so each reload alternates between hiding and showing DONE steps. Calling start leaves the
 * initial Loading state, and updateHomeLoanDetailTimeline refetches the proposal and pre-flips the
 * flag so the current visibility survives the refresh.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import fr.lantabex.pulsar.compose.ui.TimelineStatus
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.orEmpty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementFeatures
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.HomeLoanSmallMonitorEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.LawTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.UserActionTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import kotlinx.coroutines.rx3.await

/**
 * The request id is the key for every use case lookup, while the folder id is used only for the
 * check-offer navigation.
 */
class MyRequestsHomeLoanDetailViewModel(
    dispatcherProvider: DispatcherProvider,
    private val useCase: MyRequestsUseCase,
    private val homeLoanLawTimelineProvider: HomeLoanLawTimelineProvider,
    private val otherLawTimelineProvider: OtherLawTimelineProvider,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
    private val myRequestId: String,
    private val homeLoanFolderId: String
) : BaseViewModel(
    dispatcherProvider,
    MyRequestsHomeLoanDetailState.Loading
) {

    /**
     * Holds the mode the next loadDetail will apply: true hides DONE steps. It is flipped on every
     * build, so false means DONE steps are currently hidden.
     */
    var completedStatesShown = true
    /**
     * True until the first page-load tag effect is sent; tagToSend clears it so that tag goes out
     * once per view model.
     */
    private var pageLoadTagSent = true
    /**
     * Last timeline built by loadDetail, possibly with DONE steps filtered out;
     * ongoingActionLabels reads it.
     */
    private var timelineUIModels: List<TimelineUIModel> = emptyList()

    /**
     * Asks the use case again on every read, so nothing is cached here.
     */
    val progressCount: Int
        get() = useCase.getLawTypeLabelRes(myRequestId)

    /**
     * Each click re-runs loadDetail, whose flag flip toggles the DONE steps; the timeline is
     * rebuilt from the cached proposal, not refetched.
     */
    fun onDisplayCompletedStatesClicked() {
        action {
            loadDetail()
        }
    }

    fun onShowMoreClicked(
        title: Int,
        message: Int,
        tagKey: String
    ) {
        action {
            sendEffect(
                MyRequestsHomeLoanDetailEffect.GoToShowMoreMessage(title, message)
            )
        }

        // The tag is sent directly, outside the action that queues the effect.
        tagManager.tag(tagKey)
    }

    fun onUserActionClicked(userActionTypeEnum: UserActionTypeEnum) {
        // The click tag is emitted for every action type, including types the when below has no
        // branch for, which then do nothing else.
        tagClickEvent(
            userActionItemClicked = userActionTypeEnum.label.fromResources
        )
        action {
            when {
                userActionTypeEnum == UserActionTypeEnum.COLLECT_DOCUMENTS -> sendEffect(
                    MyRequestsHomeLoanDetailEffect.GoToHomeLoanTunnel(
                        useCase.buildUrlForAction(
                            userActionTypeEnum,
                            myRequestId
                        )
                    )
                )
                // Eligibility is fetched asynchronously; the use case calls checkEligibility back
                // with a signature id.
                isSignAction(userActionTypeEnum) -> useCase.fetchSignatureEligibility(
                    myRequestId,
                    ::checkEligibility
                )
                userActionTypeEnum == UserActionTypeEnum.CONFIRM_RECEIPT -> runConfirmReceipt()
                // Uses the folder id given at construction, not the one read from the proposal as
                // in runConfirmReceipt.
                userActionTypeEnum == UserActionTypeEnum.CHECK_OFFER -> sendEffect(
                    MyRequestsHomeLoanDetailEffect.GoToCheckOffer(
                        homeLoanFolderId
                    )
                )
            }
        }
    }

    private fun isSignAction(userActionTypeEnum: UserActionTypeEnum) =
        userActionTypeEnum == UserActionTypeEnum.SIGN

    /**
     * The first render hides DONE steps, because completedStatesShown starts as true.
     */
    fun start() {
        action {
            loadDetail()
        }
    }

    private fun getFolderId(myRequestId: String): String {
        val proposal = useCase.findProposalById(myRequestId)
        // Falls back to an empty string when the proposal or its folder detail is missing, so the
        // confirm-receipt effect is still sent.
        return proposal?.homeLoanFoldersDetail?.identification ?: ""
    }

    private suspend fun runConfirmReceipt() {
        // With the feature flag off, the user gets a page-load tag and a generic CONFIRM_RECEIPT
        // message instead of navigation.
        if (configuration.isFeatureEnabled(SubscriptionManagementFeatures.HOME_LOAN_CONFIRM_RECEIPT_ENABLED)) {
            val folderId = getFolderId(myRequestId)
            sendEffect(
                MyRequestsHomeLoanDetailEffect.GoToConfirmReceiptOverview(
                    homeLoanFolderSimpleId = folderId,
                    productFamily = useCase.getProductFamilyLabel(myRequestId),
                    productLabel = useCase.getProposalDescription(myRequestId)?.fromNullableText()
                )
            )
        } else {
            // Tag values come from the cached proposal and may be null when it is not found.
            tagManager.tag(
                "espacesouscrire:rave_application_Pageload_espacesouscrire:rave:signaturenoneligible",
                "products_gamme" to useCase.findProposalById(myRequestId)?.distributionProductFamily?.name,
                "products_nom" to useCase.getProposalDescription(myRequestId)
            )
            sendEffect(
                MyRequestsHomeLoanDetailEffect.DisplayGenericMessage(
                    HomeLoanSmallMonitorEnum.CONFIRM_RECEIPT
                )
            )
        }
    }

    /**
     * Not suspend because it is passed as a callback, hence its own action block;
     * getSignatureFolder returns an Rx type that is awaited inside it.
     */
    private fun checkEligibility(signatureId: String) {
        action {
            val monitor = useCase.getSignatureFolder(signatureId).await()
            if (monitor.isEligible) {
                sendEffect(
                    MyRequestsHomeLoanDetailEffect.GoToHomeLoanTunnel(
                        useCase.buildElectronicSignatureUrl(signatureId)
                    )
                )
            } else {
                sendEffect(
                    MyRequestsHomeLoanDetailEffect.DisplayGenericMessage(
                        HomeLoanSmallMonitorEnum.ELECTRONIC_SIGN
                    )
                )
            }
        }
    }

    /**
     * The tag is sent as an effect for the view to report, rather than through tagManager.
     */
    private fun tagClickEvent(userActionItemClicked: StringFactory) {
        action {
            sendEffect(
                MyRequestsHomeLoanDetailEffect.SendClickTag(
                    MyRequestsDetailTagParameters(
                        tagKey = "espacesouscrire_application_Clickevent_espacesouscrire:rave:detaildemande_clicactionrave",
                        productRange = useCase.getProductFamilyLabel(myRequestId),
                        productName = useCase.getProposalDescription(myRequestId).fromNullableText(),
                        actions = listOf(userActionItemClicked)
                    )
                )
            )
        }
    }

    // Toggles between hiding and showing the completed timeline steps
    private fun buildCompletedStatesButton(timelineUIModels: List<TimelineUIModel>): CompletedStatesButtonUIModel {
        // Example: statuses DONE, DONE, ON_GOING give a count of 2; with the flag true, the stored
        // list keeps only the ON_GOING step, plural b gets 2, and the flag becomes false. A count
        // of 0 hides the button in both branches.
        val completedStatesStepNumber = timelineUIModels.count { it.timelineStatus == TimelineStatus.DONE }
        return if (completedStatesShown) {
            // Overwrites the field, not the parameter, which is why loadDetail must call this
            // before it reads timelineUIModels for the state.
            this.timelineUIModels = timelineUIModels.filter { it.timelineStatus != TimelineStatus.DONE }
            completedStatesShown = false
            CompletedStatesButtonUIModel(
                completedStatesIcon = R.drawable.a,
                completedStatesLabel = fromQuantityResources(
                    R.plurals.b,
                    completedStatesStepNumber,
                    completedStatesStepNumber.toString()
                ),
                shouldDisplayCompletedStatesButton = completedStatesStepNumber != 0
            )
        } else {
            // The full list that loadDetail assigned is kept, so all steps show.
            completedStatesShown = true
            CompletedStatesButtonUIModel(
                completedStatesIcon = R.drawable.k,
                completedStatesLabel = fromQuantityResources(
                    R.plurals.c,
                    completedStatesStepNumber,
                    completedStatesStepNumber.toString()
                ),
                shouldDisplayCompletedStatesButton = completedStatesStepNumber != 0
            )
        }
    }

    fun tagToSend(myRequestsDetailTagParameters: MyRequestsDetailTagParameters) {
        // Later calls are ignored, even after a reload builds new tag parameters.
        if (pageLoadTagSent) {
            pageLoadTagSent = false
            action {
                sendEffect(
                    MyRequestsHomeLoanDetailEffect.SendPageLoadTag(myRequestsDetailTagParameters)
                )
            }
        }
    }

    /**
     * Reads the proposal from the use case cache; updateHomeLoanDetailTimeline refreshes that
     * cache before calling here.
     */
    private suspend fun loadDetail() {
        val proposal = useCase.findProposalById(myRequestId)
        // The comparison through the safe calls is true only when the proposal and its folder
        // detail are non-null, so this branch uses them directly; anything else, including a
        // missing proposal, goes to the other-law provider with nullable arguments.
        timelineUIModels = if (proposal?.homeLoanFoldersDetail?.lawType == LawTypeEnum.PROPERTY_LAW) {
            homeLoanLawTimelineProvider.getTimeline(
                timelineTileEnum = proposal.homeLoanStatus,
                userActions = proposal.userActions,
                coolingOffPeriodBeforeSigning = proposal.homeLoanFoldersDetail.coolingOffPeriodBeforeSigning,
                actionerUpdateDate = proposal.expiryDateSubscriberAction
            )
        } else {
            otherLawTimelineProvider.buildTimeline(
                tte = proposal?.homeLoanStatus,
                userActions = proposal?.userActions,
                date = proposal?.expiryDateSubscriberAction
            )
        }

        val lawDate = proposal?.homeLoanFoldersDetail?.toUIModel()
        // Must run after the timeline is assigned and before the field is read below, because it
        // may replace timelineUIModels with the filtered list.
        val completedStatesButtonUIModel = buildCompletedStatesButton(timelineUIModels)
        val productFamilyLabel = useCase.getProductFamilyLabel(myRequestId)
        val proposalDescription = useCase.getProposalDescription(myRequestId).fromNullableText()
        // Reads ON_GOING steps only, so the DONE filter does not change these labels.
        val ongoingActionLabels = this.ongoingActionLabels
        val lawDateLabel = lawDate?.initialisation?.label?.fromResources

        // canal falls back to an empty value when there is no law detail or initialisation label.
        val myRequestsDetailTagParameters = MyRequestsDetailTagParameters(
            tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:detaildemande",
            productRange = productFamilyLabel,
            productName = proposalDescription,
            actions = ongoingActionLabels,
            canal = lawDateLabel.orEmpty()
        )

        // False when the proposal or its additional information list is null, and also when that
        // list is empty.
        val hasAdditionalInformation = proposal?.additionalInformationUserAction?.isNotEmpty().orFalse()

        setState(
            MyRequestsHomeLoanDetailState.DisplayHomeLoanDetail(
                timelines = timelineUIModels,
                information = lawDate,
                completedStatesButton = completedStatesButtonUIModel,
                myRequestsDetailTagParameters = myRequestsDetailTagParameters,
                isWaitingForCosignatory = hasAdditionalInformation
            )
        )
    }

    /**
     * Example: two ON_GOING steps, one with actions [SIGN] and one with null actions (dropped by
     * mapNotNull), yield a single label, the resource of SIGN.
     */
    private val ongoingActionLabels: List<StringFactory>
        get() {
            return timelineUIModels
                .filter { it.timelineStatus == TimelineStatus.ON_GOING }
                .mapNotNull { it.userActionItems }
                .flatten()
                .map {
                    it.userActionType.label
                        .fromResources
                }
        }

    fun updateHomeLoanDetailTimeline() {
        action {
            // Shows Loading while the detailed proposal is fetched and written back into the use
            // case cache that loadDetail reads.
            setState(MyRequestsHomeLoanDetailState.Loading)
            val proposal = useCase.getProposalWithDetails(myRequestId).await()
            useCase.replaceProposal(myRequestId, proposal)
            // Pre-flips the flag because loadDetail flips it again, so the user's hidden or shown
            // choice is kept. Example: with DONE steps hidden the flag is false; it becomes true
            // here, and loadDetail hides them again and sets it back to false.
            completedStatesShown = !completedStatesShown
            loadDetail()
        }
    }
}
