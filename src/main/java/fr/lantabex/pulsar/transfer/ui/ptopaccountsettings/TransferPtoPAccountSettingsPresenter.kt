/*
 * Drives the screen for enrolling in or editing peer-to-peer transfer settings. On start it
 * fetches the debtor accounts, picks a default account and shows it with the stored phone number,
 * and it submits the enrollment when the user agrees. The enrollment flag, set by
 * initWithEnrollment, controls agreement visibility, the menu item, back navigation and whether
 * account picking stays enabled. The edit-mode flag, set by setEditMode, picks the success title
 * and whether creation opens after finishing. Both are read inside asynchronous callbacks, so they
 * should be set before start.
 */
package fr.lantabex.pulsar.transfer.ui.ptopaccountsettings

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.isGlobalBapiExceptionAndHasToBeDisplayed
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.utils.toErrorCode
import timber.log.Timber

internal class TransferPtoPAccountSettingsPresenter(
    scheduler: SchedulerProvider,
    private val paylibEnrollmentUseCase: PaylibEnrollmentUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<TransferPtoPAccountSettingsContract.View>(scheduler = scheduler),
    TransferPtoPAccountSettingsContract.Presenter {

    private var isEnrollment = false
    private var paylibEnrolled = false

    /**
     * Returns true when there is exactly one account or the screen is not an enrollment. For
     * example, two accounts in enrollment mode give false, so the click listener is kept. An empty
     * list outside enrollment gives true.
     */
    private fun canSkipAccountSelection(accounts: List<TransferAccount>): Boolean {
        return accounts.size == 1 || !isEnrollment
    }

    private fun updateAccountSelectionVisibility(accounts: List<TransferAccount>) {
        if (canSkipAccountSelection(accounts)) {
            view.clearAccountClickListener()
        }
    }

    private fun showNoAccountError() {
        val msgOptions = MessageOptions(
            message = R.string.transfer_paylib_no_account_message.fromResources()
        )
        val actionOptions = ActionOptions(
            primaryAction = { it.dismiss() },
            primaryActionName = R.string.transfer_paylib_no_account_button.fromResources()
        )
        view.showGenericMessage(msgOptions, actionOptions)
    }

    /**
     * Only called with a non-empty list, so first() cannot throw. A stored reference is matched by
     * containment rather than equality: a fetched account is chosen when its reference occurs
     * inside the stored one. If none matches, the stored account itself is used.
     */
    private fun selectDefaultAccount(accounts: List<TransferAccount>) {
        // Prefer the account already linked to the enrollment, if any
        val account = if (paylibEnrollmentUseCase.getPaylibEnrollment().account.reference.isNotEmpty()) {
            accounts.firstOrNull { account ->
                paylibEnrollmentUseCase.getPaylibEnrollment().account.reference.contains(account.reference)
            } ?: paylibEnrollmentUseCase.getPaylibEnrollment().account
        } else {
            accounts.first()
        }
        // The chosen account and its adhesion id are written back to the use case before display,
        // so a later submission uses them.
        paylibEnrollmentUseCase.setAccount(account)
        paylibEnrollmentUseCase.setAdhesionId(account.adhesionId)
        view.showAccount(account)
        view.showPhoneNumber(paylibEnrollmentUseCase.getPaylibEnrollment().phoneNumber)
    }

    private fun processEnrollmentError(e: Throwable) {
        // Only BAPI errors flagged for display get the activation error, and a null message
        // becomes empty text. Every other error gets the dialog.
        if (e is BAPIException && e.isGlobalBapiExceptionAndHasToBeDisplayed()) {
            tagManager.tag("virements_application_Pageload_virementpaylibenrolement-enrolementko")
            view.showActivationError(error = e.message.orEmpty())
        } else {
            showEnrollmentErrorDialog()
        }
    }

    /**
     * Both buttons only dismiss the dialog.
     */
    private fun showEnrollmentErrorDialog() {
        view.hideLoader()
        val msgOptions = MessageOptions(
            message = R.string.transfer_paylib_enrollment_error_message.fromResources()
        )
        val actionOptions = ActionOptions(
            primaryAction = { it.dismiss() },
            primaryActionName = R.string.transfer_paylib_enrollment_error_button.fromResources(),
            secondaryAction = { it.dismiss() },
            secondaryActionName = R.string.transfer_error_action_label.fromResources()
        )
        view.showGenericMessage(msgOptions, actionOptions)
    }

    /**
     * The fetch result drives the first display. Failures are logged, tagged with an error code
     * and shown as a generic error.
     */
    private fun loadDebtorAccounts() {
        view.showLoader()
        paylibEnrollmentUseCase.fetchEnrollmentConfig().handleSubscription(
            onSuccess = { accounts ->
                if (accounts.isEmpty()) showNoAccountError() else selectDefaultAccount(accounts)
                updateAccountSelectionVisibility(accounts)
                view.hideLoader()
            },
            onError = { e ->
                Timber.e(e)
                tagManager.tag("virements_application_Pageload_erreurserveur-generique", "typeErreur" to e.toErrorCode())
                view.hideLoader()
                view.showGenericError(e)
            }
        )
    }

    override fun onAgreementButtonClicked() {
        view.showLoader()
        // Success leads to the success screen, and any failure is routed through processError.
        paylibEnrollmentUseCase.submitEnrollment().handleSubscription(
            { onEnrollmentSubmitted() },
            { processError(it) }
        )
    }

    private fun onEnrollmentSubmitted() {
        val firstTitle = if (paylibEnrolled) {
            R.string.transfer_paylib_edition_success_title
        } else {
            R.string.transfer_paylib_enrollment_success_title
        }
        // The view is always finished. Creation opens afterwards only in edit mode.
        val callback: (() -> Unit) = {
            view.finishWithSuccess()
            if (paylibEnrolled) {
                view.openPtoPCreation()
            }
        }
        tagManager.tag("virements_application_Pageload_virementpaylibenrolement-enrolementok")
        view.showEditionSuccess(firstTitle, callback)
    }

    /**
     * Non-BAPI errors go straight to the dialog. BAPI errors are split further by whether they
     * must be displayed.
     */
    private fun processError(e: Throwable) {
        Timber.e(e)
        when (e) {
            is BAPIException -> processEnrollmentError(e)
            else -> showEnrollmentErrorDialog()
        }
    }

    override fun initWithEnrollment(isEnrollment: Boolean) {
        this.isEnrollment = isEnrollment
        view.setAgreementVisibility(this.isEnrollment)
    }

    override fun onCloseClicked() {
        view.openAccountPicker()
    }

    override fun onSaveClicked() {
        // The confirmation message differs between the enrollment and settings modes.
        val errorMessageRes = if (isEnrollment) {
            R.string.transfer_paylib_enrollment_dialog_message
        } else {
            R.string.transfer_paylib_settings_dialog_message
        }
        view.showErrorDialog(errorMessageRes)
    }

    override fun isMenuItemVisible(): Boolean {
        return isEnrollment
    }

    override fun onEndEnrollmentConfirmed() {
        view.finishWithSuccess()
    }

    override fun onNavigateBack() {
        // During enrollment, leaving asks for confirmation first, and onEndEnrollmentConfirmed
        // then finishes. Otherwise the screen finishes at once.
        if (isEnrollment) {
            view.showEndEnrollmentDialog()
        } else {
            view.finishWithSuccess()
        }
    }

    override fun start() {
        // The base start runs before the accounts are loaded.
        super.start()
        loadDebtorAccounts()
    }

    override fun setEditMode(editMode: Boolean) {
        this.paylibEnrolled = editMode
    }

    override fun onActivityResultOk() {
        // Re-reads the account held by the use case, so it reflects any change stored there while
        // another screen was open.
        view.showAccount(paylibEnrollmentUseCase.getPaylibEnrollment().account)
    }
}
