/*
 * Screen for editing a payee's name and owner flag, leaving every decision to the injected
 * presenter. On start it sets the layout, tags the page load and asks the presenter to load the
 * payee whose reference arrives in the "PAYEE_REFERENCE" extra. displayPayee fills the fields,
 * then wires the switch and a text watcher so each edit reaches presenter.setOwner or setName,
 * which decide whether saving is allowed. Loading, error and success messages all share one
 * toaster view, and a confirmed success returns RESULT_OK with the payee id to the caller.
 */
package fr.lantabex.pulsar.transfer.ui.common.payeeupdate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.CompoundButton
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPayeeUpdateBinding
import fr.lantabex.pulsar.transfer.ui.payee.PayeeUIModel
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import fr.lantabex.pulsar.ui.utils.resetLayout
import org.koin.android.ext.android.inject

abstract class TransferPayeeUpdateBaseActivity : MvpActivity<TransferPayeeUpdateBaseContract.View, TransferPayeeUpdateBaseContract.Presenter>(),
    TransferPayeeUpdateBaseContract.View {

    override val presenter by inject<TransferPayeeUpdateBaseContract.Presenter>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TransferPayeeUpdateBinding.inflate(layoutInflater) }
    private val editTextUtils by inject<EditTextUtils>()

    /**
     * Forwards each toggle to the presenter, which stores an updated payee copy and recomputes the
     * save button state.
     */
    private val ownerToggleListener = CompoundButton.OnCheckedChangeListener{ button, isChecked ->
        presenter.setOwner(isChecked)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        tagManager.tag("virements_application_Pageload_modificationbeneficiaire")
        initNavigationBar(false)
        presenter.loadPayeeDetail(intent.extras?.getString("PAYEE_REFERENCE"))
        binding.saveButton.setOnClickListener { presenter.editionButtonClicked() }
        // Stays disabled until an edit makes the presenter report isSaveEnabled as true.
        setSaveButtonEnabled(false)
    }

    override fun setSaveButtonEnabled(enable: Boolean) {
        binding.saveButton.isEnabled = enable
        // Both flags follow the same value, so a disabled button neither looks active nor reacts
        // to taps.
        binding.saveButton.isClickable = enable
    }

    override val menuResId: Int? = R.menu.transfer_payee_update_menu

    override fun showError(error: String) {
        binding.toasterEdition.showError(error)
    }

    override fun hideLoading() {
        binding.toasterEdition.dismiss()
    }

    override fun finishWithPayeeId(payeeId: String) {
        // The caller reads the returned id under this extra key.
        setResult(Activity.RESULT_OK, Intent().putExtra(
            "TRANSFER_INTENT_PAYEE_UPDATE_ACTION_REF", payeeId))
        finish()
    }

    override fun displayEditionModalSuccess(buttonAction: () -> Unit) {
        // buttonAction runs only when the success toaster's action fires; the presenter passes a
        // call to finishWithPayeeId here.
        binding.toasterEdition.showSuccess { buttonAction() }
    }

    override fun displayPayee(item: PayeeUIModel) {
        // The name is set before the text watcher is added, so filling the field does not call
        // presenter.setName.
        binding.transferPayeeItemName.setText(item.name)
        binding.transferPayeeItemSwitch.isChecked = item.isOwner
        // The checked state is set before the listener is attached, so showing the stored value
        // does not call presenter.setOwner.
        binding.transferPayeeItemSwitch.setOnCheckedChangeListener(ownerToggleListener)
        binding.transferPayeeName.resetLayout()
        binding.transferPayeeItemName.apply {
            // Appends the shared filters to any the field already has instead of replacing them.
            filters += editTextUtils.inputFilters
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(name: Editable?) {
                    // Runs after every change, so the presenter's copy of the name follows each
                    // keystroke.
                    presenter.setName(name.toString())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            requestFocus()
            // Places the cursor after the last character of the loaded name.
            setSelection(text?.length.orZero())
        }
        // The owner label and switch are hidden only when the model says owner editing is off.
        if(item.ownerEditionEnabled.not()){
            hideTitularAndSwitch()
        }
    }

    override fun showLoading() {
        // The keyboard is hidden first so it does not cover the loading message.
        hideKeyboard()
        binding.toasterEdition.showMessageResource(R.string.transfer_payee_update_loading)
    }

    private fun hideTitularAndSwitch() {
        binding.textViewTitular.isVisible = false
        binding.transferPayeeItemSwitch.isVisible = false
    }
}
