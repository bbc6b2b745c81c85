/*
 * Backs the instant-payment choice screen using the transfer being built in
 * TransferCreationUseCase. start tags the page load and fills the view from the use case, and each
 * click callback sets the transfer type before asking the view to open the summary.
 */
package fr.lantabex.pulsar.transfer.ui.instantpayment

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferTypeEnum
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase

/**
 * Implementation of the [TransferInstantPaymentContract.Presenter] interface.
 *
 */
internal class TransferInstantPaymentPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration,
    private val transferCreationUseCase: TransferCreationUseCase
) : AbstractPresenter<TransferInstantPaymentContract.View>(scheduler),
    TransferInstantPaymentContract.Presenter {

    /**
     * The pro indicator needs both the feature flag and a professional debtor account.
     */
    private fun isProIndicatorDisplayed(): Boolean =
        configuration.isFeatureEnabled(TransfersFeatures.DISPLAY_PRO_INDICATOR) &&
            transferCreationUseCase.copyTransfer().accountDebtor.isPro

    // region ======================== Contract implementations =======================================

    override fun onSimpleTransferClick() {
        // Called without a type argument, unlike the instant path which passes INSTANT.
        transferCreationUseCase.updateTransferType()
        view.navigateToSummary()
    }

    override fun onInstantTransferClick() {
        transferCreationUseCase.updateTransferType(TransferTypeEnum.INSTANT)
        view.navigateToSummary()
    }

    override fun start() {
        // The amount is sent to analytics in the Double's string form, e.g. 25.0 for twenty-five.
        val currentAmount = transferCreationUseCase.copyTransfer().amount.amount.toString()
        tagManager.tag(
            tagKey = "virements_application_Pageload_virement-1.2-propositionvirementinstantane",
            "typeDeCompteVirementEmetteur" to transferCreationUseCase.copyTransfer().accountDebtor.accountType.name,
            "montantVirement" to currentAmount
        )
        // Eligibility is read as already held by the use case; no request is made here.
        view.showEligibility(transferCreationUseCase.transferEligibility)
        view.setProTaxesVisible(isProIndicatorDisplayed())
    }

    // endregion
}
