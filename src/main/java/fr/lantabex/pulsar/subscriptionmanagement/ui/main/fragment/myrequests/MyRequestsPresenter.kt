/*
 * Turns the state of MyRequestsUseCase into what the my-requests view shows. start() chooses
 * between the entry screen, an error and the content. Content is built by mapping proposals to UI
 * models and inserting at most one multi-risk ad copy. The models are then grouped under product
 * family headers, with an optional broom wagon section at the end. Two flags make the page-load
 * tag and the notification-driven detail opening one-shot for each presenter instance, however
 * often start() runs.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.concat
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.orEmpty
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementFeatures
import fr.lantabex.pulsar.subscriptionmanagement.configuration.quoteFactory
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DetailTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.LawTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.myrequests.PurchaseEntry
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.HomeLoanTimeLineHelper

class MyRequestsPresenter(
    scheduler: SchedulerProvider,
    private val myRequestsUseCase: MyRequestsUseCase,
    private val homeLoanTimeLineHelper: HomeLoanTimeLineHelper,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
    private val myRequestId: String,
    private val isFromNotification: Boolean
) : AbstractPresenter<MyRequestsContract.View>(scheduler), MyRequestsContract.Presenter {

    /**
     * Cleared before the detail opens, so a later start() never reopens it.
     */
    private var isDetailPending = true
    /**
     * Cleared on the first send, so the tag goes out at most once.
     */
    private var isPageLoadTagPending = true

    /**
     * Both loadContent and the page-load tag call this, so they rebuild the same entries from the
     * use case on each call.
     */
    private fun buildRequestEntries(): List<PurchaseEntry> {
        val myRequests = myRequestsUseCase.getProposals().map {
            it.toUiModel(
                    homeLoanTimeLineHelper
            )
        }.toMutableList()
        val isBroomWagonWithHomeLoanActivated = myRequestsUseCase.isBroomWagonWithHomeLoanActivated()
        val shouldDisplayBroomWagon =
                configuration.isFeatureEnabled(SubscriptionManagementFeatures.DISPLAY_BROOM_WAGON)
        val myRequestsWithAd =
                myRequests.addElementIfUserIsEligible(myRequestsUseCase, configuration)
        return groupByProductFamily(
                myRequestsWithAd,
                isBroomWagonWithHomeLoanActivated,
                shouldDisplayBroomWagon
        )
    }

    /**
     * Yields one quoted label for each MyRequest or BroomWagon row, in list order. Header rows and
     * ad rows are skipped, so this list lines up index by index with buildProductFamilyLabels.
     */
    private fun buildRequestLabels(myRequestEntries: List<PurchaseEntry>): List<StringFactory> {
        val requestLabels = mutableListOf<StringFactory>()
        myRequestEntries.forEach { entry ->
            if (entry is PurchaseEntry.MyRequest) {
                requestLabels.add(entry.myRequestsUIModel.label.orEmpty().applyTags())
            } else if (entry is PurchaseEntry.BroomWagon) {
                requestLabels.add(R.string.my_requests_broom_wagon_title.fromResources().applyTags())
            }
        }
        return requestLabels
    }

    /**
     * Each tile takes the label of the nearest header above it. For example, [Title A, Request x,
     * Ad, Title B, Request y] gives [A, B]. If a tile came before any header, it would get the
     * empty value.
     */
    private fun buildProductFamilyLabels(myRequestEntries: List<PurchaseEntry>): List<StringFactory> {
        var lastFamily: StringFactory = empty()
        val productFamilies = mutableListOf<StringFactory>()
        myRequestEntries.forEach { entry ->
            when (entry) {
                is PurchaseEntry.ProductFamilyTitle ->
                    lastFamily = entry.type.applyTags()
                is PurchaseEntry.MyRequest, is PurchaseEntry.BroomWagon ->
                    productFamilies.add(lastFamily)
                is PurchaseEntry.MultiRiskHomeAdNative -> Unit
            }
        }
        return productFamilies
    }

    private fun groupByProductFamily(
            myRequests: List<MyRequestsUIModel>,
            isHomeLoanEnabled: Boolean,
            shouldDisplayBroomWagon: Boolean
    ): List<PurchaseEntry> =
            myRequests.groupBy { it.distributionProductFamily }.flatMap {
                listOf(PurchaseEntry.ProductFamilyTitle(it.key.label)) + it.value.map { item ->
                    if (item.isMultiRiskHomeAdNative) PurchaseEntry.MultiRiskHomeAdNative else PurchaseEntry.MyRequest(
                            item
                    )
                }
            }.let {
                // When enabled, the broom wagon always comes last, under its own header.
                if (shouldDisplayBroomWagon) it +
                        PurchaseEntry.ProductFamilyTitle(R.string.my_requests_broom_wagon_title.fromResources()) +
                        PurchaseEntry.BroomWagon(isHomeLoanEnabled) else it
            }

    /**
     * Wraps the value between two quoteFactory strings, so label X becomes quote, X, quote.
     */
    private fun StringFactory.applyTags() = concat(quoteFactory, this, quoteFactory)

    private fun showEntryScreen() {
        // Both outcomes show only the landing; neither one renders the list.
        if (isFromNotification) view.showNotificationBanner() else view.showDefaultLanding()
    }

    private fun openDetailFromNotification() {
        // If no proposal matches the id, nothing opens and the list stays on screen. A proposal
        // with no home loan folder passes an empty folder id.
        myRequestsUseCase.findProposalById(myRequestId)?.let {
            openRequestDetail(myRequestId, it.detailType, it.homeLoanFoldersDetail?.homeLoanFolderId.orEmpty())
            view.finish()
        }
    }

    /**
     * Reads the raw proposals, so the ad insertion and the broom wagon never affect the
     * empty-state choice.
     */
    private fun hasNoRequests(): Boolean = myRequestsUseCase.getProposals().isEmpty()

    private fun loadContent() {
        sendMyRequestsPageLoadTag()

        if (hasNoRequests()) {
            view.showEmptyState()
        } else {
            view.showMyRequestEntries(buildRequestEntries())
        }

        // Runs after either branch, so the loader is hidden whether the list is empty or not.
        view.hideLoader()

        if (isFromNotification && isDetailPending) {
            isDetailPending = false
            openDetailFromNotification()
        }
    }

    override fun sendMyRequestsPageLoadTag() {
        // The tag fires only after loading has finished and while isForceRefresh() reports true.
        // If these conditions fail, the tag stays pending for a later call.
        if (isPageLoadTagPending && !myRequestsUseCase.isLoading() && myRequestsUseCase.isForceRefresh()) {
            isPageLoadTagPending = false
            if (hasNoRequests()) {
                view.sendMyRequestsPageLoadTag()
            } else {
                val myRequestEntries = buildRequestEntries()
                val productFamilies = buildProductFamilyLabels(myRequestEntries)
                val tileLabels = buildRequestLabels(myRequestEntries)
                view.sendMyRequestsPageLoadTag(productFamilies, tileLabels, "event242")
            }
        }
    }

    override fun isOffersFeatureEnabled(): Boolean {
        return configuration.isFeatureEnabled(SubscriptionManagementFeatures.OFFERS_FEATURE)
    }

    override fun openRequestDetail(
        myRequestId: String,
        loanType: DetailTypeEnum,
        homeLoanFolderId: String
    ) {
        // Only HOME_LOAN uses homeLoanFolderId; every other type drops it.
        if (loanType == DetailTypeEnum.HOME_LOAN) {
            view.openHomeLoanDetail(myRequestId, homeLoanFolderId)
        } else {
            view.openNonHomeLoanDetail(myRequestId)
        }
    }

    override fun sendMultiRiskClickTag() {
        tagManager.tag(
            "espacesouscrire_application_Clickevent_espacesouscrire:rave:mesdemandes_clicassurancemrh",
            "products_gamme" to "[\"assurance : assurance iard\"]",
            "products_nom" to "[\"assurance habitation\"]",
            "custom.levierCrossSell" to "[\"assurance habitation\"]"
        )
        // The click tag is recorded before the ad screen opens.
        view.showMultiRiskHomeAdScreen()
    }

    override fun start() {
        // The order of checks matters: loading shows only the entry screen, a failed load only the
        // error message, and every other state renders the content.
        when {
            myRequestsUseCase.isLoading() -> showEntryScreen()
            myRequestsUseCase.hasLoadFailed() -> {
                view.showErrorMessage()
            }
            else -> loadContent()
        }
    }

    // Inserts a multi-risk home ad right after the first eligible request.
    private fun List<MyRequestsUIModel>.addElementIfUserIsEligible(
        myRequestsUseCase: MyRequestsUseCase,
        configuration: PulsarConfiguration
    ): MutableList<MyRequestsUIModel> {
        val myRequests = this.toMutableList()
        // With the promotion disabled, the list comes back unchanged.
        if (configuration.isFeatureEnabled(SubscriptionManagementFeatures.MULTI_RISK_HOME_PROMOTION_ENABLED)) {
            myRequests.forEachIndexed { index, myRequestsUIModel ->
                if (myRequestsUIModel.isEligibleForMultiRiskAd(myRequestsUseCase)) {
                    // The return that follows stops the loop right away, so at most one ad is
                    // inserted. For example, [a, b (eligible), c] becomes [a, b, b-ad, c].
                    myRequests.add(index + 1, myRequestsUIModel.copy(isMultiRiskHomeAdNative = true))
                    return myRequests
                }
            }
        }
        return myRequests
    }

    /**
     * A request qualifies only if its home loan folder is under property law and its status is
     * outside ALLOWED_HOME_LOAN_STATUSES. The user must also have no multi-risk home insurance
     * proposal. A request with no folder detail never qualifies, because its law type is null.
     */
    private fun MyRequestsUIModel.isEligibleForMultiRiskAd(myRequestsUseCase: MyRequestsUseCase) =
        this.homeLoanFoldersDetail?.lawType == LawTypeEnum.PROPERTY_LAW
                && !MyRequestsUseCase.ALLOWED_HOME_LOAN_STATUSES.contains(this.homeLoanFoldersDetail?.status)
                && !myRequestsUseCase.hasMultiRiskHomeInsuranceProposal()
}
