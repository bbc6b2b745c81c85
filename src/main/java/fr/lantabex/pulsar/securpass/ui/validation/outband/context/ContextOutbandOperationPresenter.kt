/*
 * Builds the rows of the out-band operation screen from the translator's UI data, sends them to
 * the view, then records a page-load tag. The rows come from securPassTransactionTranslator and
 * pulsarConfiguration, not from the transaction the view later passes to validateTransaction.
 * Validation takes one of two paths: it denies a cancelled or finished transaction after removing
 * its notification, or it starts PIN verification through the use case.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.context

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.originOfTransaction
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.data.notification.SecurPassNotificationCreator
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransactionState
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator
import timber.log.Timber

class ContextOutbandOperationPresenter(
    scheduler: SchedulerProvider,
    private val validationUseCase: SecurPassValidationTransactionUseCase,
    private val notificationCreator: SecurPassNotificationCreator,
    private val securPassTransactionTranslator: SecurPassTransactionTranslator,
    private val tagManager: TagManager,
    private val pulsarConfiguration: PulsarConfiguration
) : AbstractPresenter<ContextOutbandOperationContract.View>(scheduler), ContextOutbandOperationContract.Presenter {

    /**
     * These tag values are filled by trackPageLoad and kept between calls; origin is only
     * overwritten when the translator has a transaction.
     */
    private var pageName = ""
    private var functionality: SecurPassCustomTags.Functionality = SecurPassCustomTags.Functionality.UNDEFINED
    private var origin: SecurPassCustomTags.Origin = SecurPassCustomTags.Origin.UNDEFINED
    private var type: SecurPassCustomTags.Type = SecurPassCustomTags.Type.UNDEFINED

    /**
     * Held for the presenter's lifetime. Each loadTransactionDetails call clears it before
     * appending.
     */
    private val transactionDetails = mutableListOf<TransactionDetails>()

    override fun loadTransactionDetails() {
        // The list is cleared first so repeated loads do not pile up rows. The list instance
        // itself is handed to the view, which copies its entries into adapters immediately.
        transactionDetails.clear()
        val transactionUiData = securPassTransactionTranslator.buildUiData(pulsarConfiguration)
        if (transactionUiData != null) {
            transactionDetails += TransactionDetails.Icon

            // Row order is fixed: icon, optional illustration, title, optional fraud infobox, then
            // one text row per detail pair. The illustration row is added only when illustration
            // is non-null.
            transactionUiData.illustration?.toInt()?.let {
                transactionDetails += TransactionDetails.Illustration(it)
            }

            transactionDetails += TransactionDetails.Title(transactionUiData.description)

            if (transactionUiData.fraudInsertUi.displayFraudInfoBox) {
                transactionDetails += TransactionDetails.Infobox(
                    transactionUiData.fraudInsertUi.title,
                    transactionUiData.fraudInsertUi.description
                )
            }
            // Each detail is destructured into its top and bottom line, so a details list of three
            // pairs gives three Text rows.
            transactionUiData.details.forEach { (topLine, bottomLine) ->
                transactionDetails += TransactionDetails.Text(topLine, bottomLine)
            }
            view.showTransactionDetails(transactionDetails, transactionUiData.firstButtonLabel, transactionUiData.secondButtonLabel)
        } else {
            // When there is no UI data, no rows are shown and the view gets a generic error; the
            // page-load tag below is still sent.
            view.showGenericError(IllegalStateException("Impossible de charger la transaction"))
        }
        trackPageLoad()
    }

    override fun validateTransaction(securPassTransaction: SecurPassTransaction) {
        // A CANCELLED or FINISHED transaction skips verification: its notification is cancelled
        // and the transaction is denied. Every other state goes to PIN verification.
        if (securPassTransaction.state == SecurPassTransactionState.CANCELLED || securPassTransaction.state == SecurPassTransactionState.FINISHED) {
            Timber.i("Transaction confirmed but in state ${securPassTransaction.state} (cancelled or finished)".addLogPrefix())
            notificationCreator.cancelNotification()
            validationUseCase.denyTransaction(securPassTransaction)
        } else {
            validationUseCase.startPinVerification(securPassTransaction)
        }
    }

    private fun trackPageLoad() {
        val transaction = securPassTransactionTranslator.authenticationTransaction
        pageName = "securpass_application_Pageload_operationaconfirmer"
        functionality = SecurPassCustomTags.Functionality.USAGE
        // A technicalType of "out-band" maps to OUTBAND and "in-band" maps to INBAND; any other
        // value, or no transaction, gives UNDEFINED.
        type = when (transaction?.technicalType) {
            "in-band" -> SecurPassCustomTags.Type.INBAND
            "out-band" -> SecurPassCustomTags.Type.OUTBAND
            else -> SecurPassCustomTags.Type.UNDEFINED
        }

        // Without a transaction, origin keeps its value from an earlier call, which is UNDEFINED
        // on the first call.
        transaction?.let {
            origin = originOfTransaction(it)
        }
        tagManager.sendTag(pageName, functionality, origin, type)
    }

}
