/*
 * Presents the instant-payment settings of each debtor account and saves changes to them through
 * InstantPaymentUseCase. start() tags the page view, then loads the settings and shows either a
 * list of UI models or an empty state. updateDebtorSettings converts one UI model back to its
 * domain form and reports progress or failure for it. Both paths use the inherited
 * handleSubscription, and their load and save errors are logged with Timber.
 */
package fr.lantabex.pulsar.transfer.ui.instantpaymentconfiguration

import fr.lantabex.pulsar.comm.bapi.error.getMessageToDisplay
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.usecase.InstantPaymentUseCase
import fr.lantabex.pulsar.transfer.ui.utils.toErrorCode
import timber.log.Timber

class TransferInstantPaymentConfigurationPresenter(
    scheduler: SchedulerProvider,
    private val ipUseCase: InstantPaymentUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<TransferInstantPaymentConfigurationContract.View>(scheduler),
    TransferInstantPaymentConfigurationContract.Presenter {

    /**
     * Shows the server's own text under the transfer error title when the error has a displayable
     * message; otherwise it shows the default message and tags the generic server error with its
     * error code.
     */
    private fun showError(error: Throwable) {
        error.getMessageToDisplay()?.let {
            view.showGenericMessage(
                messageOptions = MessageOptions(
                    title = fromResources(R.string.transfer_error_title),
                    message = it.fromText()
                )
            )
        } ?: run {
            view.showGenericMessage()
            tagManager.tag(
                "virements_application_Pageload_erreurserveur-generique",
                "typeErreur" to error.toErrorCode()
            )
        }
    }

    private fun loadDebtorList() {
        // Both callbacks call hideLoading, so the spinner is cleared on success and on failure.
        view.showLoading()
        ipUseCase.loadDebtorSettings()
            .handleSubscription(onSuccess = { debtorList ->
                view.hideLoading()
                if (debtorList.isNotEmpty()) {
                    // Each domain entry is mapped through TransferDebtorSettingsUI.toUi, keeping
                    // the order of the loaded list.
                    view.showAccounts(debtorList.map { TransferDebtorSettingsUI.toUi(it) })
                } else {
                    view.showEmptyList()
                }
            }, onError = {
                view.hideLoading()
                Timber.e(it)
                showError(it)
            })
    }

    /**
     * The page-view tag is sent before the load starts, so it is recorded even if loading fails.
     */
    override fun start() {
        tagManager.tag("virements_application_Pageload_virement-reglages_parametrevirementinstantane")
        loadDebtorList()
    }

    override fun updateDebtorSettings(debtor: TransferDebtorSettingsUI) {
        view.showUpdateProgress()
        // On failure the view gets back the same debtor object that was submitted.
        ipUseCase.updateDebtorSettings(TransferDebtorSettingsUI.toDomain(debtor))
            .handleSubscription(onSuccess = {
                view.hideUpdateProgress()
            }, onError = {
                Timber.e(it)
                view.showUpdateError(debtor)
            })
    }
}
