/*
 * Runs the detail screen for one request, keyed by myRequestId. start() either sets the
 * broom-wagon title and tag or renders the stored proposal, and reload() fetches the proposal with
 * details, then shows success, refreshed entries or an error. goToProducer() sends a tapped user
 * action to a web view, the insurance screen, a signature eligibility check or an error dialog.
 * buildEntries turns a proposal into ordered DetailEntry rows, which trackPageLoad both displays
 * and reads for its tag. The only mutable state is actionType: goToProducer sets it, and reload
 * and the tags read it later.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.orEmpty
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementFeatures
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementParams
import fr.lantabex.pulsar.subscriptionmanagement.configuration.findModuleConfiguration
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.PurchaseProposalActionView
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.UserActionItem
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DistributionProductFamilyEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.ReferenceApplicationEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.UserActionTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.adapter.DetailEntry
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.HomeLoanTimeLineHelper
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsDetailTagParameters
import java.time.LocalDate

/**
 * myRequestId stays fixed for the presenter's lifetime and keys every use case lookup. The literal
 * BROOM_WAGON is handled as a special id in start().
 */
internal class MyRequestsDetailPresenter(
    scheduler: SchedulerProvider,
    private val myRequestsUseCase: MyRequestsUseCase,
    private val homeLoanTimeLineHelper: HomeLoanTimeLineHelper,
    private val configuration: PulsarConfiguration,
    private val dateManager: DateManager,
    private val myRequestId: String
) : AbstractPresenter<MyRequestsDetailContract.View>(scheduler), MyRequestsDetailContract.Presenter {

    /**
     * Holds the last action type chosen in goToProducer. It stays null until an action is tapped,
     * and until then the tags send empty() as the action label.
     */
    private var actionType: UserActionTypeEnum? = null

    // region private methods
    private fun buildEntries(myRequest: PurchaseProposalActionView?): List<DetailEntry> =
        ArrayList<DetailEntry>().apply {
            // voici un titre qu'on fait au dessus du block
            add(
                DetailEntry.DetailTitle(
                    title = myRequest?.userActions?.size.orZero().let { count ->
                        if (count == 0) R.string.y.fromResources()
                        else fromQuantityResources(R.plurals.a, count, count.toString())
                    },
                    stickerLabel = (myRequest?.expiryDateSubscriberAction?.let { homeLoanTimeLineHelper.remainingDaysLabel(it) }).orEmpty()
                )
            )
            // on vient ajouter les actions en basdu block
            if (hasPendingAction(myRequest)) {
                // The title above counts all user actions, BOOK ones included: 0 gives R.string.y,
                // and 3 gives plural a with "3". This extra button is added only when
                // hasPendingAction holds. Its third argument is true only for more than one user
                // action, and a null request gives false through orFalse.
                add(
                    DetailEntry.DetailActionButton(
                        true,
                        null,
                        myRequest?.userActions?.let { it.size > 1 }.orFalse(),
                        null,
                        null,
                        DistributionProductFamilyEnum.UNKNOWN
                    )
                )
            }

            // ajoutez d'abord les actions en basde block
            myRequest?.userActions?.let { userActions ->
                userActions
                    .forEach { item ->
                        if (item.userActionType != UserActionTypeEnum.BOOK) {
                            // BOOK actions get no button. Every other action becomes one button in
                            // list order, and myRequest is already non-null inside this let.
                            add(DetailEntry.DetailActionButton(myRequest ?: return@forEach, item))
                        }
                    }
            }
            // This second title is added on every call, after the action buttons and even for a
            // null request, with an empty sticker.
            add(
                DetailEntry.DetailTitle(
                    title = R.string.C.fromResources(),
                    stickerLabel = empty()
                )
            )
            // This row is always added, even with a null entity. Label and color both come from
            // expiryDateSubscriberAction. If dateManager.isWithinDays(date, 10) is true, the color
            // is R.attr.a, otherwise R.attr.c. A null date gives R.attr.c and an empty label.
            add(
                DetailEntry.DetailInformationStandardValue(
                    entity = myRequest,
                    expiryDateLabel = (myRequest?.expiryDateSubscriberAction?.let { dateLabel(it) }).orEmpty(),
                    expiryDateColor = statusAttr(myRequest?.expiryDateSubscriberAction)
                )
            )
            // The additional block appears only when the personal loan synthesis exists and its
            // identification is neither null nor empty.
            myRequest?.personalLoanSynthesisViewDetail
                ?.takeIf { !it.identification.isNullOrEmpty() }
                ?.let {
                    add(
                        DetailEntry.DetailInformationAdditionalValue(it)
                    )
                }
        }

    // endregion

    // region presenter methods
    override fun start() {
        // For BROOM_WAGON, start loads and shows no proposal. It sends a fixed tag and picks
        // R.string.q1 or R.string.Z0 as the title, depending on the use case's home loan switch.
        if (myRequestId == "BROOM_WAGON") {
            view.trackRequestTags(
                MyRequestsDetailTagParameters(
                    tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:voiturebalai",
                    productRange = R.string.q1.fromResources()
                )
            )
            view.showTitle(
                if (myRequestsUseCase.isBroomWagonWithHomeLoanActivated()) {
                    R.string.q1
                } else {
                    R.string.Z0
                }
            )
        } else {
            // For any other id, start only renders what the use case already holds, and fresh data
            // comes from reload().
            trackPageLoad()
        }
    }

    override fun reload() {
        // After a bank switch folder action, the screen closes instead of reloading. actionType
        // keeps that value until another action is tapped.
        if (actionType == UserActionTypeEnum.BANK_SWITCH_FOLDER) {
            view.closeScreen()
        } else {
            view.showLoading()
            // Both callbacks hide the loading indicator first, so the indicator shown above is
            // cleared on success and on error alike.
            myRequestsUseCase.getProposalWithDetails(myRequestId)
                .handleSubscription(
                    {
                        view.hideLoading()
                        // A finished proposal shows success and sends the validated-action tag
                        // with the last actionType label. The detail list is not rebuilt in that
                        // case.
                        if (it.isFinished) {
                            view.showSuccess()
                            view.trackSubscriptionType(
                                MyRequestsDetailTagParameters(
                                    tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:actionvalidee",
                                    productRange = myRequestsUseCase.getProductFamilyLabel(myRequestId),
                                    productName = myRequestsUseCase.getProposalDescription(myRequestId).fromNullableText(),
                                    actions = listOf(actionType?.let { type -> type.label.fromResources() } ?: empty())
                                )
                            )
                        } else {
                            val home = myRequestsUseCase.findProposalById(myRequestId)
                            // The fetched proposal replaces the stored one only when the stored
                            // one has no basket info box message or is absent. Either way,
                            // trackPageLoad rebuilds from the stored proposal, so a kept proposal
                            // with a message is shown unchanged.
                            if (home?.basketInfoBoxMessage == null) {
                                val id = myRequestId
                                myRequestsUseCase.replaceProposal(id, it)
                            }
                            trackPageLoad()
                        }
                    },
                    {
                        view.hideLoading()
                        // vue détail d'une opération en erreur
                        view.trackProducts(
                            MyRequestsDetailTagParameters(
                                tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:erreurdetaildemande",
                                productRange = myRequestsUseCase.getProductFamilyLabel(myRequestId),
                                productName = myRequestsUseCase.getProposalDescription(myRequestId).fromNullableText()
                            )
                        )
                        // The error tag is sent before the message, using labels from whatever
                        // proposal the use case still holds.
                        view.showErrorMessage()
                    }
                )
        }
    }

    /**
     * Branch order matters. SIGN on ELECTRONIC_SIGNATURE is tested before the generic
     * CREDIT/ELECTRONIC_SIGNATURE branch, so it never opens the action URL directly. Also,
     * reference applications are checked before action types. For example, CREDIT with
     * RESUME_PROCESS and INSURE opens buildActionUrl, not the insurance redirection.
     */
    override fun goToProducer(
        userActionItem: UserActionItem,
        saleModeTypeCode: String,
        distributionProductFamilyEnum: DistributionProductFamilyEnum
    ) {
        // actionType is stored before trackActionClick so the click tag carries this action's
        // label. It is also what later reload calls read.
        actionType = userActionItem.userActionType
        // Codes that don't give ELECTRONIC_SIGNATURE, CREDIT or MOBILITY fall through to the
        // action type checks and finally to the error dialog.
        val action = ReferenceApplicationEnum.findByCode(userActionItem.referenceApplication)
        trackActionClick()
        // retrieveSignatureId hands the signature id to checkEligibility, which opens the request
        // only for an eligible folder.
        if (action == ReferenceApplicationEnum.ELECTRONIC_SIGNATURE && actionType == UserActionTypeEnum.SIGN) {
            // on vérifie l'éligibilité de la signature avant d'ouvrir la demande
            myRequestsUseCase.retrieveSignatureId(myRequestId, ::checkEligibility)
        } else if (action == ReferenceApplicationEnum.CREDIT
            || action == ReferenceApplicationEnum.ELECTRONIC_SIGNATURE
        ) {
            view.openWebView(
                myRequestsUseCase.buildActionUrl(
                    userActionItem,
                    myRequestId,
                    saleModeTypeCode,
                    distributionProductFamilyEnum
                )
            )
        } else if (action == ReferenceApplicationEnum.MOBILITY) {
            // The MOBILITY and bank switch URLs are configuration templates filled with
            // myRequestId through formatTechnicalParam.
            view.openWebView(
                configuration.findModuleConfiguration().formatTechnicalParam(
                    SubscriptionManagementParams.MY_REQUESTS_RAVE_MOBILITY_URL_KEY,
                    myRequestId
                )
            )
        } else if (actionType == UserActionTypeEnum.RESUME_PROCESS &&
            distributionProductFamilyEnum == DistributionProductFamilyEnum.INSURE
        ) {
            openInsuranceRedirection()
        } else if (actionType == UserActionTypeEnum.BANK_SWITCH_FOLDER) {
            view.openWebView(
                configuration.findModuleConfiguration().formatTechnicalParam(
                    SubscriptionManagementParams.MY_REQUESTS_RAVE_BANK_SWITCH_FOLDER_URL_KEY,
                    myRequestId
                )
            )
        } else {
            // Any combination not matched above shows the error dialog, and no web view opens.
            view.showErrorDialog()
        }
    }
    // endregion

    // region internal methods

    /**
     * Can redirect to insurance module or open web view depending on configuration.
     */
    private fun openInsuranceRedirection() {
        if (configuration.isFeatureEnabled(
                SubscriptionManagementFeatures.REDIRECTION_TARGET_INSURANCE_ENABLED
            )
        ) {
            // The resume-process URL is filled with the stored proposal's identification. It falls
            // back to orEmpty() when the proposal or identification is missing.
            view.openWebView(
                url =
                configuration.findModuleConfiguration().formatTechnicalParam(
                    SubscriptionManagementParams.MY_REQUESTS_RAVE_REDIRECTION_RESUME_PROCESS_URL_KEY,
                    myRequestsUseCase.findProposalById(myRequestId)?.identification.orEmpty()
                )
            )
        } else {
            // With the feature off, the insurance simulations screen opens and no URL is built.
            view.openInsuranceSimulations()
        }
    }

    private fun statusAttr(date: LocalDate?): Int =
        if (isWithinDays(date)) {
            R.attr.a
        } else {
            R.attr.c
        }

    /**
     * This is only called with a non-null date, since the null case is handled by orEmpty at the
     * call site. A date equal to today shows R.string.d1 rather than a formatted date.
     */
    private fun dateLabel(date: LocalDate): StringFactory =
        if (dateManager.isToday(date)) {
            // la date est aujourd'hui
            R.string.d1.fromResources()
        } else {
            // sinon, la date formatée
            date.formatShort().fromText()
        }

    /**
     * Entries are built even when no proposal is stored, because buildEntries accepts null. They
     * are shown only when findProposalById returns a proposal, but the page tag is sent in both
     * cases.
     */
    private fun trackPageLoad() {
        val proposalDescription = myRequestsUseCase.getProposalDescription(myRequestId)
        val entries: List<DetailEntry> =
            buildEntries(myRequestsUseCase.findProposalById(myRequestId))
        if (myRequestsUseCase.findProposalById(myRequestId) != null) {
            view.showDetails(proposalDescription.fromNullableText(), entries)
        }

        view.trackRequestTags(
            MyRequestsDetailTagParameters(
                tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:detaildemande",
                productRange = myRequestsUseCase.getProductFamilyLabel(myRequestId),
                productName = proposalDescription.fromNullableText(),
                actions = entries.filterIsInstance<DetailEntry.DetailActionButton>()
                    .mapNotNull { it.userActionItem }
                    .map { it.userActionType.label.fromResources() },
                canal = entries.filterIsInstance<DetailEntry.DetailInformationStandardValue>()
                    .map { it.initialisation }.firstOrNull() ?: empty()

            )
        )
    }

    /**
     * Pending means additional information is present and there is no basket message. A null
     * request gives false, because isNullOrEmpty is true for null.
     */
    private fun hasPendingAction(myRequest: PurchaseProposalActionView?): Boolean =
        !myRequest?.additionalInformationUserAction.isNullOrEmpty() && myRequest?.basketInfoBoxMessage == null

    /**
     * A null date counts as outside the window, and the 10-day window is passed to dateManager.
     */
    private fun isWithinDays(date: LocalDate?): Boolean =
        date?.let { dateManager.isWithinDays(date, 10) } ?: false

    private fun trackActionClick() {
        // This is sent before any branch in goToProducer, so every tap is tagged, including taps
        // that end in the error dialog.
        view.trackProductOverview(
            MyRequestsDetailTagParameters(
                tagKey = "espacesouscrire_application_Clickevent_espacesouscrire:rave:detaildemande_clicactionrave",
                productRange = myRequestsUseCase.getProductFamilyLabel(myRequestId),
                productName = myRequestsUseCase.getProposalDescription(myRequestId).fromNullableText(),
                actions = listOf(
                    actionType?.let { it.label.fromResources() } ?: empty()
                )
            )
        )
    }
    // endregion

    fun checkEligibility(signatureId: String) {
        // This is the callback for retrieveSignatureId. An eligible folder opens the request. An
        // ineligible one shows a message whose single action dismisses it. On error, the error
        // dialog appears and trackPageLoad re-renders the stored proposal and re-sends the page
        // tag.
        myRequestsUseCase.getSignatureFolder(signatureId)
            .handleSubscription(
                onSuccess = {
                    if (it.isEligible) {
                        view.openMyRequest(myRequestId)
                    } else {
                        view.showGenericMessage(
                            MessageOptions(
                                title = R.string.H.fromResources(),
                                message = R.string.I.fromResources()
                            ),
                            ActionOptions(
                                primaryAction = { it.dismiss() },
                                primaryActionName = R.string.G.fromResources()
                            )
                        )
                    }
                },
                onError = {
                    view.showErrorDialog()
                    trackPageLoad()
                }
            )
    }

    companion object
}
