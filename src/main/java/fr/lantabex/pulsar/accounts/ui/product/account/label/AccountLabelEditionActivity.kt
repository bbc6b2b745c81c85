package fr.lantabex.pulsar.accounts.ui.product.account.label

import android.app.Activity
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import fr.lantabex.pulsar.accounts.databinding.AccountLabelEditionActivityBinding
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits the label of the account given in EXTRA_ACCOUNT_ID: the user types a label, restores the
 * original one or saves it; the view model decides when restoring and saving are possible.
 */
class AccountLabelEditionActivity : MviActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AccountLabelEditionActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: AccountLabelEditionViewModel by viewModel()

    private val accountId: String by lazy { intent.getStringExtra(EXTRA_ACCOUNT_ID).orEmpty() }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        binding.labelInput.doAfterTextChanged { viewModel.onLabelChanged(accountId, it?.toString().orEmpty()) }
        binding.cancelButton.setOnClickListener { viewModel.onLabelRestored(accountId) }
        binding.saveButton.setOnClickListener { viewModel.onSave(accountId) }
        observeStates(viewModel) { state ->
            if (state is LabelEditionState) render(state)
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                LabelEditionLoadingEffect.Show -> binding.loadingBar.showMessageResource()
                is LabelEditionLoadingEffect.Hide -> if (effect.isSuccess) {
                    binding.loadingBar.dismiss { finishWithResult(Activity.RESULT_OK) }
                } else {
                    binding.loadingBar.showError()
                }
            }
        }
        viewModel.start(accountId)
    }

    private fun render(state: LabelEditionState) {
        // Typed text stays as it is; only the start and restore states write the field.
        if (!state.isUserInput && binding.labelInput.text?.toString() != state.label) {
            binding.labelInput.setText(state.label)
        }
        binding.cancelButton.isEnabled = state.canRestore
        binding.saveButton.isEnabled = state.canSave
    }

    private companion object {
        const val EXTRA_ACCOUNT_ID = "EXTRA_ACCOUNT_ID"
    }
}
