/*
 * Runs the confirmation step of withdrawal-token creation as the view half of an MVP pair, with
 * the presenter injected through Koin. After the layout is set, the activity calls onViewReady,
 * and the presenter answers through render. Loading shows the loader. Content fills the account,
 * amount and date sections. An error opens a dialog or generic message whose action cancels the
 * screen. The Next button goes to the presenter, which may call showConfirmation. Confirming there
 * calls onConfirmClicked, and the presenter can then call finishWithSuccess to open the success
 * screen and close this one.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation

import android.os.Bundle
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalTokenConfirmationActivityBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startTokenCreationSuccess
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation.SmartWithdrawalTokenConfirmationContract.ErrorType
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation.SmartWithdrawalTokenConfirmationContract.ViewState
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.android.ext.android.inject

internal class SmartWithdrawalTokenConfirmationActivity : MvpActivity<SmartWithdrawalTokenConfirmationContract.View, SmartWithdrawalTokenConfirmationContract.Presenter>(),
    SmartWithdrawalTokenConfirmationContract.View {

    override val presenter: SmartWithdrawalTokenConfirmationContract.Presenter by inject()

    /**
     * The binding is built on first access with no locking, so it must only be read from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SmartwithdrawalTokenConfirmationActivityBinding.inflate(layoutInflater) }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        with(binding) {
            dock.animateCardElevation(scrollView)
            // onViewReady runs after setContentView, so any render the presenter triggers at once
            // finds the views already attached.
            presenter.onViewReady()
            next.setOnClickListener { presenter.onNextClicked() }
        }
    }

    override fun showConfirmation(titleAccount: String?, amount: Amount) {
        // The amount is shown without cents in both this dialog and the withdrawal section.
        showMajorMinorTextDialog(
            context = this,
            title = getString(R.string.smartwithdrawal_token_creation_confirmation_dialog_title),
            message = getString(R.string.smartwithdrawal_token_creation_confirmation_dialog_content, titleAccount, amount.formattedWithoutCents()),
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.smartwithdrawal_creation_confirm),
                majorAction = {
                    presenter.onConfirmClicked()
                    dismiss()
                },
                minorTitle = getString(R.string.smartwithdrawal_creation_cancel)
            )
        ).show()
    }

    override fun finishWithSuccess() {
        startTokenCreationSuccess()
        // Result code 2 differs from RESULT_CANCELED, which every error path sets, so the caller
        // can tell success from cancellation.
        setResult(2)
        finish()
    }

    override fun render(state: ViewState) {
        // Both this when and the nested one on ErrorType cover every case, so adding a ViewState
        // or ErrorType breaks compilation until it is handled here.
        when (state) {
            ViewState.Loading -> binding.loader.showLoadRes(R.string.smartwithdrawal_token_creation_confirmation_state_loading)
            is ViewState.Content -> manageContent(state)
            is ViewState.Error -> when (state.error) {
                ErrorType.MAX_TOKEN_COUNT -> displayMaxTokenCountDialog()
                ErrorType.SERVICE_ERROR -> displayError()
            }
        }
    }

    /**
     * The views are filled inside the callback passed to loader.hide. A null field is skipped and
     * its view keeps whatever text it already had.
     */
    private fun manageContent(content: ViewState.Content) {
        with(binding) {
            loader.hide {
                content.account?.let {
                    with(binding.accountSection) {
                        title.text = getString(R.string.smartwithdrawal_account_section_title)
                        userName.text = it.userName
                        accountName.text = it.accountName
                        accountNumber.text = getString(R.string.smartwithdrawal_account_section_label, it.accountNumber)
                    }
                }
                content.amount?.let { withdrawalSection.amount.text = it.formattedWithoutCents() }
                // The date text is a resource-backed value, resolved against this activity as
                // context.
                content.withdrawalDate?.let { withdrawalSection.date.text = it.textDate.resolveString(this@SmartWithdrawalTokenConfirmationActivity) }
            }
        }
    }

    /**
     * The dialog's only button and its cancel callback both call cancelSmartWithdrawal, so either
     * way the screen closes with RESULT_CANCELED.
     */
    private fun displayMaxTokenCountDialog() {
        with(binding.loader) {
            hide {
                showSingleResButtonDialog(
                    context = this@SmartWithdrawalTokenConfirmationActivity,
                    title = R.string.smartwithdrawal_token_creation_max_token_count,
                    message = R.string.smartwithdrawal_token_creation_error_max_sub_message,
                    buttons = DialogButtons.Single(
                        getString(R.string.smartwithdrawal_token_error_button_cancel),
                        action = { cancelSmartWithdrawal() }
                    ),
                    onCancel = { cancelSmartWithdrawal() }
                ).show()
            }
        }
    }

    /**
     * The generic message's primary action also cancels, so a service error always ends the flow
     * rather than retrying here.
     */
    private fun displayError() {
        with(binding.loader) {
            hide {
                showGenericMessage(
                    messageOptions = MessageOptions(
                        title = R.string.smartwithdrawal_token_creation_error_title.fromResources(),
                        message = R.string.smartwithdrawal_token_creation_error_message.fromResources()
                    ),
                    actionOptions = ActionOptions(primaryActionName = R.string.smartwithdrawal_token_creation_error_button.fromResources(), primaryAction = { cancelSmartWithdrawal() })
                )
            }
        }
    }

    private fun cancelSmartWithdrawal() {
        setResult(RESULT_CANCELED)
        finish()
    }

}
