/*
 * Holds the payee being edited and sits between the view and TransferPayeeBaseUseCase.
 * loadPayeeDetail has to succeed first: it stores the fetched payee, which setName and setOwner
 * replace with edited copies and editionButtonClicked sends for update. Until then edits change
 * nothing and the save click does nothing. Subclasses decide whether the owner flag is editable
 * and whether the current state may be saved. Failures are tagged in analytics with an error code
 * and shown as the view's generic error, except API errors marked for display, whose own message
 * is shown.
 */
package fr.lantabex.pulsar.transfer.ui.common.payeeupdate

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.errorRequiresAction
import fr.lantabex.pulsar.comm.bapi.error.hasToBeDisplayedOnly
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.configuration.TransferParams
import fr.lantabex.pulsar.transfer.configuration.findTransferModule
import fr.lantabex.pulsar.transfer.domain.model.Payee
import fr.lantabex.pulsar.transfer.domain.usecase.common.TransferPayeeBaseUseCase
import fr.lantabex.pulsar.transfer.ui.payee.PayeeUIModel
import fr.lantabex.pulsar.transfer.ui.utils.toErrorCode
import timber.log.Timber

abstract class TransferPayeeUpdateBasePresenter(
    scheduler: SchedulerProvider,
    protected val configuration: PulsarConfiguration,
    private val payeeUseCase: TransferPayeeBaseUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<TransferPayeeUpdateBaseContract.View>(scheduler),
    TransferPayeeUpdateBaseContract.Presenter {

    /**
     * Stays null until loadPayeeDetail succeeds; each edit replaces it with a copy rather than
     * changing it in place.
     */
    protected var payee: Payee? = null

    abstract val isOwnerEditable: Boolean

    /**
     * Re-read after each name or owner edit to enable or disable the save button.
     */
    abstract val isSaveEnabled: Boolean

    override fun loadPayeeDetail(reference: String?) {
        if (reference.isNullOrEmpty()) {
            // A missing reference skips the lookup and goes straight to the generic error path.
            reportError(Throwable())
        } else {
            payeeUseCase.findPayeeByIban(reference).handleSubscription(
                onSuccess = {
                    payee = it
                    PayeeUIModel.fromPayee(
                        it,
                        isOwnerEditable,
                        configuration.findTransferModule().formatTechnicalParam(TransferParams.DEFAULT_BANK_NAME)
                    ).also { view.displayPayee(it) }
                },
                onError = { onGenericError(it) }
            )
        }
    }

    override fun editionButtonClicked() {
        // Does nothing when no payee has been loaded.
        payee?.run {
            tagManager.tag("virements_application_Clickevent_modificationbeneficiairevalider")
            view.showLoading()
            payeeUseCase.updatePayee(this).handleSubscription(
                onSuccess = { view.displayEditionModalSuccess { view.finishWithPayeeId(iban) } },
                onError = { error ->
                    Timber.e(error)
                    if (error is BAPIException) handleError(error) else onGenericError(error)
                }
            )
        }
    }

    override fun setOwner(isOwner: Boolean) {
        payee = payee?.copy(isOwner = isOwner)
        view.setSaveButtonEnabled(isSaveEnabled)
    }

    override fun setName(name: String) {
        payee = payee?.copy(name = name)
        view.setSaveButtonEnabled(isSaveEnabled)
    }

    private fun handleError(error: Throwable) {
        if (error is BAPIException) {
            // Only errors that require action or are display-only show their own message; all
            // others fall back to the generic error.
            if (error.errorRequiresAction() || error.hasToBeDisplayedOnly()) {
                view.showError(error.message)
            } else {
                onGenericError(error)
            }
        } else {
            onGenericError(error)
        }
    }

    private fun onGenericError(error: Throwable) {
        // Dismisses the loading toaster before the generic error is shown.
        view.hideLoading()
        reportError(error)
    }

    private fun reportError(error: Throwable) {
        // Tags the generic server error page with a code derived from the throwable.
        tagManager.tag("virements_application_Pageload_erreurserveur-generique", "typeErreur" to error.toErrorCode())
        view.showGenericError(error)
    }
}
