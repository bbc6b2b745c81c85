/*
 * Shows the PtoP account settings screen as the view half of an MVP pair: the activity forwards
 * clicks, menu checks, close actions and activity results to the injected presenter, which drives
 * the screen back through the View methods. Startup happens in initContent2, which reads the
 * enrollment and make-transfer flags from the launching intent, sets a cancelled result, wires the
 * buttons and hands the flags to the presenter. A single bottom button is reused: setButton swaps
 * its label, content description and click action for the agreement, retry or post-edition steps.
 * The loader, app bar, content and button container are switched together between loading, error
 * and content states.
 */
package fr.lantabex.pulsar.transfer.ui.ptopaccountsettings

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.formatter.PhoneNumberFormatter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPtopAccountSettingsBinding
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.controller.TransferIntentHelper
import fr.lantabex.pulsar.transfer.ui.formatter.TextFormatterFactory
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showAntagonistResDialog
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.android.ext.android.inject

internal class TransferPtoPAccountSettingsActivity :
        MvpActivity<TransferPtoPAccountSettingsContract.View, TransferPtoPAccountSettingsContract.Presenter>(),
        TransferPtoPAccountSettingsContract.View {
    /**
     * Created on first access, which is setContentView in initContent2; NONE means no locking, so
     * that first access must stay on one thread.
     */
    private val binding: TransferPtopAccountSettingsBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferPtopAccountSettingsBinding.inflate(layoutInflater)
    }

    override val presenter: TransferPtoPAccountSettingsContract.Presenter by inject()

    override val menuResId: Int = R.menu.transfer_ptop_account_settings_menu

    /**
     * Registered while the activity is constructed, since the Activity Result API requires
     * registration before the activity starts.
     */
    private val activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleActivityResult(this, it)
            }

    /**
     * Re-evaluated each time the menu is prepared, so the item follows the presenter's current
     * state; returning true keeps the menu shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.transfer_ptop_account_settings_menu_item).isVisible = presenter.isMenuItemVisible()
        return true
    }

    private fun setupAgreementButton() {
        setButton(R.string.transfer_ptop_agreement_button) { presenter.onAgreementButtonClicked() }
    }

    /**
     * Also reveals the button container, so a new action is visible even after showContent(false)
     * hid it.
     */
    private fun setButton(text: Int, action: () -> Unit) {
        with(binding) {
            saveButton.setOnClickListener { action.invoke() }
            saveButton.setText(text)
            saveButton.contentDescription = getString(text)
            buttonAgreementContainer.isVisible = true
        }
    }

    // Affiche ou masque le contenu de l'écran ; le loader est caché lorsque le contenu est affiché
    private fun showContent(isVisible: Boolean) {
        with(binding) {
            if (isVisible) {
                transferLoader.hide()
            }
            // isInvisible keeps the app bar's space in the layout, while the other views use
            // isVisible and collapse.
            appbar.isInvisible = !isVisible
            buttonAgreementContainer.isVisible = isVisible
            transferContentReady.isVisible = isVisible
        }
    }

    private fun handleActivityResult(
        activity: TransferPtoPAccountSettingsActivity,
        activityResult: ActivityResult,
    ) {
        // Any result code other than RESULT_OK is ignored.
        if (activityResult.resultCode == RESULT_OK) {
            activity.presenter.onActivityResultOk()
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // Enrollment launches send a page-load tag first.
        val isEnrollment = TransferIntentHelper.isPtoPAccountSettingsEnrollment(intent)
        if (isEnrollment) {
            tagManager.tag("virements_application_Pageload_virementpaylibenrolement-informations")
        }
        val isMakeTransfer = TransferIntentHelper.isMakeTransferAfterPtoPEnrollment(intent)
        with(binding) {
            initNavigationBar(true)
            // Defaults the result to cancelled with the launching intent, so leaving by back or
            // close reports cancellation unless finishWithSuccess replaces it.
            setResult(Activity.RESULT_CANCELED, intent)
            // The agreement action is installed first; later View calls such as
            // showActivationError or showEditionSuccess replace it.
            setupAgreementButton()
            presenter.initWithEnrollment(isEnrollment)
            presenter.setEditMode(isMakeTransfer)
            secondLabelText.setOnClickListener { presenter.onSaveClicked() }

            accountButton.hideGroup()
            accountButton.setOnClickListener { presenter.onCloseClicked() }
            buttonAgreementContainer.animateCardElevation(transferContentReady)
        }
    }

    override fun showErrorDialog(message: Int) {
        showSingleResButtonDialog(R.string.transfer_error_title, message).show()
    }

    override fun showActivationError(error: String) {
        // The retry button set in the error callback only restores the content and reinstalls the
        // agreement action, so the user retries by pressing agreement again.
        binding.transferLoader.showError(error) {
            setButton(R.string.transfer_retry) {
                showContent(isVisible = true)
                setupAgreementButton()
            }
        }
    }

    override fun finishWithSuccess() {
        // Replaces the cancelled default from initContent2 before closing.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showAccount(account: TransferAccount) {
        binding.accountButton.apply {
            hideGroup()
            with(accountDetail) {
                userName.text = account.ownerLabelName
                hideBankName()
                val formattedAccountNumber = TextFormatterFactory.accountNumberFormatter.format(account.reference)
                // Example: an empty labelName shows only the formatted reference; a non-empty one
                // is combined with it through transfer_account_label_and_number.
                if (account.labelName.isEmpty()) {
                    setId(formattedAccountNumber)
                } else {
                    setId(getString(R.string.transfer_account_label_and_number, account.labelName, formattedAccountNumber))
                }
            }
            // Accessibility text: the button description, a space, then the label built from
            // labelName and ownerLabelName with an empty middle argument.
            contentDescription = "${getString(R.string.transfer_ptop_account_button_description)} ${
                TransferAccount.accountLabelFactory(account.labelName, "", account.ownerLabelName).resolveString(context)
            }"
        }
    }

    override fun openPtoPCreation() {
        NavigationHelper.openPtoPCreation(this)
    }

    override fun showPhoneNumber(phoneNumber: String) {
        binding.apply {
            phoneNumberText.text =
                    PhoneNumberFormatter.formatGroupedNumber(phoneNumber)
        }
    }

    override fun showLoadingFailure() {
        binding.transferLoader.showLoadRes(R.string.transfer_ptop_loading_error)
        // The loader stays visible, because showContent hides it only when isVisible is true.
        showContent(false)
    }

    override fun clearAccountClickListener() {
        // Removes the close action set in initContent2, so tapping the account button then does
        // nothing.
        binding.accountButton.setOnClickListener(null)
    }

    override fun showLoader() {
        binding.transferContentReady.isVisible = false
        binding.transferLoader.showLoadRes(R.string.transfer_ptop_loading)
    }

    override fun hideLoader() {
        // Content reappears only in the hide callback, after the loader has finished hiding.
        binding.transferLoader.hide {
            binding.transferContentReady.isVisible = true
        }
    }

    override fun showEditionSuccess(buttonLabel: Int, buttonAction: () -> Unit) {
        // The button is reconfigured only once the success callback runs, using the presenter's
        // label and action.
        binding.transferLoader.showSuccessRes(R.string.transfer_ptop_edition_success) {
            setButton(buttonLabel) {
                buttonAction()
            }
            binding.buttonAgreementContainer.isVisible = true
        }
    }

    override fun showEndEnrollmentDialog() {
        showAntagonistResDialog(
            context = this,
            title = R.string.transfer_ptop_end_enrollment_title,
            message = R.string.transfer_ptop_end_enrollment_info,
            buttons = DialogButtons.Antagonist(
                getString(R.string.transfer_ptop_end_enrollment_confirm),
                {
                    // The presenter is notified before the dialog closes; the cancel button is
                    // given only a label.
                    presenter.onEndEnrollmentConfirmed()
                    dismiss()
                },
                getString(R.string.transfer_ptop_end_enrollment_cancel)
            )
        ).show()
    }

    override fun openAccountPicker() {
        // The pick comes back through activityResultLauncher, and RESULT_OK reaches
        // presenter.onActivityResultOk.
        NavigationHelper.openPtoPAccountEligibleList(
            this,
            activityResultLauncher,
            isEnrollment = true
        )
    }

    override fun handleBackPressed() {
        // The result stays as already set, which is cancelled unless changed.
        hideKeyboard()
        finish()
    }

    override fun handleCloseAction(): Boolean {
        // Returns true to mark the close handled; what follows is left to onNavigateBack.
        presenter.onNavigateBack()
        return true
    }

    override fun setAgreementVisibility(visibility: Boolean) {
        // The description and the agreement container are exclusive: whenever one is visible, the
        // other is hidden.
        binding.buttonAgreementContainer.isVisible = visibility
        binding.transferAccountPtoPButtonDescription.isVisible = !visibility
    }

}
