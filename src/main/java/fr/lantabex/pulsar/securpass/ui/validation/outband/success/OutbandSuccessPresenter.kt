/*
 * Drives the outcome screen. loadResult takes the text prepared for the current state from the
 * translator's authentication transaction, hands it to the view and sends one analytics tag per
 * state. Both the secondary button label and the follow-up navigation depend on the translator's
 * functional type. finishOperation clears the shared outband cache before asking the view to
 * navigate, so the cached operation is gone before the next screen opens.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.success

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOutbandCache
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState.CONFIRMED
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState.DENIED
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState.EXPIRED
import fr.lantabex.pulsar.securpass.ui.validation.outband.SecurPassOperationUiData
import fr.lantabex.pulsar.securpass.ui.validation.outband.success.OutbandSuccessContract.Presenter
import fr.lantabex.pulsar.securpass.ui.validation.outband.success.OutbandSuccessContract.View
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata.IcgAuthenticationTransaction

class OutbandSuccessPresenter(
    scheduler: SchedulerProvider,
    private val transactionTranslator: SecurPassTransactionTranslator,
    private val tagManager: TagManager,
    private val securPassOutbandCache: SecurPassOutbandCache
) : AbstractPresenter<View>(scheduler), Presenter {

    private fun trackPageLoad(operationState: SecurPassOperationState) {
        when (operationState) {
            DENIED -> "securpass_application_Pageload_operationrefusee"
            EXPIRED -> "securpass_application_Pageload_operationexpiree"
            CONFIRMED -> "securpass_application_Pageload_operationconfirmee"
        }.let { tagManager.sendTag(it) }
    }

    override fun loadResult(operationState: SecurPassOperationState) {
        // With no transaction in the translator, nothing is shown, but the page-load tag below is
        // still sent.
        transactionTranslator.authenticationTransaction?.let {
            view.showOperationData(getUiData(it, operationState))
        }
        trackPageLoad(operationState)
    }

    /**
     * Computed on each read, so it follows the translator's current functional type. For example,
     * "OPS" yields the payment label, while any other or unknown type yields the default one.
     */
    override val title: StringFactory
        get() = with(transactionTranslator.functionalType) {
            when (this) {
                "3DS", "OPS" -> fromResources(R.string.securpass_secondary_action_payment)
                else -> fromResources(R.string.securpass_secondary_action_default)
            }
        }

    override fun finishOperation(operationState: SecurPassOperationState) {
        securPassOutbandCache.clear()
        // Only DENIED gets its own title; EXPIRED and CONFIRMED share the generic operation title.
        val operationTitle = if (operationState == DENIED) R.string.securpass_operation_denied_title else R.string.securpass_operation_title
        // Only "3DS" counts here, even though "OPS" shares the payment label in title.
        val isThreeDS = transactionTranslator.functionalType == "3DS"

        view.navigateToResult(operationTitle, isThreeDS)
    }
}

/**
 * The when is exhaustive over the states, so adding a new state fails compilation here until it is
 * mapped to one of the transaction's prepared texts.
 */
private fun getUiData(
    transaction: IcgAuthenticationTransaction,
    operationState: SecurPassOperationState
): SecurPassOperationUiData =
    when (operationState) {
        CONFIRMED -> transaction.validationSuccess
        DENIED -> transaction.transactionDenied
        EXPIRED -> transaction.expired
    }
