/*
 * Shows one payee's details and passes the user's actions to an injected presenter, which answers
 * through the view methods below. On start it reads a payee reference from the intent extras, asks
 * the presenter to load it, and wires the three buttons to delete, edit and make-transfer
 * requests. A delete confirmation dialog opens only once the toaster has been dismissed. A
 * confirmed deletion or a successful payee update ends the activity with RESULT_OK. Loading uses
 * two widgets, a full-screen loader and a toaster, and hideLoading picks which one to hide.
 */
package fr.lantabex.pulsar.transfer.ui.payeedetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openTransferCreation
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPayeeDetailBinding
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.formatter.TextFormatterFactory
import fr.lantabex.pulsar.transfer.ui.payee.PayeeUIModel
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog
import org.koin.android.ext.android.inject

/**
 * Responsible for beneficiary details
 */
internal class PayeeDetailActivity : MvpActivity<PayeeDetailContract.View, PayeeDetailContract.Presenter>(),
    PayeeDetailContract.View {

    /**
     * Inflated on first access without synchronization; initContent2 installs its root as the
     * content view before any other binding use it triggers.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TransferPayeeDetailBinding.inflate(layoutInflater) }

    override val presenter by inject<PayeeDetailContract.Presenter>()

    /**
     * activity that performs a payee's update
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            handleActivityResult(activityResult.resultCode, activityResult.data)
        }

    /**
     * Shared by both deletion paths: a null message shows the dialog with only a title and
     * buttons, as showNoStandingTransfers does.
     */
    private fun displayDialogDeletionTransfer(
        message: StringFactory? = null
    ) {
        // The dialog is built inside the dismiss callback, so it appears only after the toaster
        // has gone.
        binding.transferPayeeDetailToaster.dismiss {
            showMajorMinorTextDialog(
                context = this,
                title = getString(R.string.M1),
                message = message?.resolveString(context = this),
                buttons = DialogButtons.MajorMinor(
                    getString(R.string.h),
                    {
                        // The presenter is told before the dialog closes; the deletion result
                        // comes back later through completeDeletion or onPayeeDeleted.
                        presenter.onDeleteConfirmed()
                        dismiss()
                    },
                    getString(R.string.u)
                )
            ).show()
        }
    }

    private fun hideTransferPayeeTitular() {
        binding.transferPayeeTitular.visibility = View.GONE
    }

    private fun onFirstButtonClick(v: View?) {
        presenter.onDeleteRequested()
    }

    private fun onSecondButtonClick(v: View?) {
        presenter.onReferenceClicked()
    }

    private fun onThirdButtonClick(v: View?) {
        presenter.onMakeTransferClicked()
    }

    private fun handleActivityResult(resultCode: Int, data: Intent?) {
        // Any other result code leaves this screen open and unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The update reference is copied from the child's result into this activity's result;
            // it is null when the child returned no data.
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(
                    "TRANSFER_INTENT_PAYEE_UPDATE_ACTION_REF",
                    data?.getStringExtra("TRANSFER_INTENT_PAYEE_UPDATE_ACTION_REF")
                )
            )
            finish()
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)

        tagManager.tag("virements_application_Pageload_detailbeneficiaire")

        // May be null if the extra is absent; it is handed to the presenter unchecked.
        val payeeReference = intent.extras?.getString("PAYEE_REFERENCE")

        presenter.loadPayeeDetail(payeeReference)
        binding.firstButton.setOnClickListener(::onFirstButtonClick)
        binding.secondButton.setOnClickListener(::onSecondButtonClick)
        binding.transferPayeeMakeTransfer.setOnClickListener(::onThirdButtonClick)

        // Card elevation is animated from the scroll view's scroll position.
        binding.cardView.animateCardElevation(binding.scrollView)
    }

    override fun showError(error: String?) {
        binding.transferPayeeDetailToaster.showError(error)
    }

    override fun showPayee(payee: PayeeUIModel, displayMakeTransferButton: Boolean) {
        // All fields are filled in the loader's hide callback, so they change only after the
        // loader is gone.
        binding.transferPayeeDetailLoader.hide {
            binding.secondValueItem.setValue(TextFormatterFactory.ibanFormatter.format(payee.iban))
            binding.thirdValueItem.setValue(payee.name)
            binding.valueItem.setValue(payee.bank)
            // The owner flag picks between two fixed labels, which are shown unless owner edition
            // is disabled.
            binding.transferPayeeTitular.setValue(getString(if (payee.isOwner) R.string.q else R.string.l))

            if (!payee.ownerEditionEnabled) {
                hideTransferPayeeTitular()
            }

            binding.transferPayeeMakeTransfer.visibility = if (displayMakeTransferButton) View.VISIBLE else View.GONE

            // The edit and delete buttons stay hidden until a payee has been displayed.
            binding.buttonEditionPayeeDetailContainer.visibility = View.VISIBLE
        }
    }

    override fun redirectToMakeTransfer(accountId: String, isDebtor: Boolean) {
        openTransferCreation(
            accountId = accountId,
            isDebtor = isDebtor
        )
    }

    override fun completeDeletion(buttonAction: () -> Unit) {
        // The analytics tag is sent before the toaster is dismissed; the presenter's action runs
        // only after the dismissal.
        tagManager.tag("virements_application_Pageload_suppressionbeneficiaireok")

        binding.transferPayeeDetailToaster.dismiss { buttonAction() }
    }

    override fun showLoading() {
        binding.transferPayeeDetailLoader.showLoadRes(R.string.D)
    }

    override fun showLoadingMessage(message: Int) {
        binding.transferPayeeDetailToaster.showMessageResource(message = message)
    }

    override fun openPayeeUpdate(referenceId: String) {
        NavigationHelper.navigateToPayeeUpdate(this, activityLauncher, referenceId)
    }

    override fun showStandingTransfers(message: StringFactory) {
        displayDialogDeletionTransfer(
            message = message
        )
    }

    override fun showNoStandingTransfers() {
        displayDialogDeletionTransfer()
    }

    /**
     * true hides the progress inside the toaster. false hides the full-screen loader instead.
     */
    override fun hideLoading(isToaster: Boolean) {
        if (isToaster) {
            binding.transferPayeeDetailToaster.dismiss()
        } else {
            binding.transferPayeeDetailLoader.hide()
        }
    }

    override fun onPayeeDeleted() {
        // The result carries no data, unlike the update path, which forwards the reference extra.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
