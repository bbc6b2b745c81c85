/*
 * Runs a screen where the user picks one of two transaction sort orders, driven by a view model
 * over states and one-shot effects. Each resume asks the view model to load the current choice.
 * Loading states show a progress view, and Result states check the matching radio button and set
 * whether the apply button is enabled. Radio changes go to onSortTypeSelected, and the apply
 * button sends the choice to applySortType. The UpdateResult effect then either finishes the
 * screen or shows an error.
 */
package fr.lantabex.pulsar.settings.ui.accounts.sort

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.settings.R
import fr.lantabex.pulsar.settings.databinding.AccountsTransactionSortActivityBinding
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

class TransactionSortActivity : MviActivity() {

    /**
     * NONE skips locking, which holds only while the binding is touched from the main thread, as
     * every use here is.
     */
    private val bindingLazy =
        lazy(LazyThreadSafetyMode.NONE) { AccountsTransactionSortActivityBinding.inflate(layoutInflater) }
    private val binding by bindingLazy
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel<TransactionSortViewModel>() }
    private val viewModel by viewModelLazy

    /**
     * One listener instance is kept so applyResult can detach it and then reattach the same
     * object.
     */
    private val checkedChangeListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId -> onCheckedChanged(group, checkedId) }

    /**
     * Only the first radio button's id maps to true; any other checked id, including none, maps to
     * false.
     */
    private fun onCheckedChanged(group: RadioGroup, checkedId: Int) =
        viewModel.onSortTypeSelected(checkedId == binding.firstRadioButton.id)

    private fun applyResult(state: TransactionSortEvent.Result) {
        // Detach the listener so the programmatic check does not notify the view model
        binding.radioGroup.setOnCheckedChangeListener(null)
        val id = if (state.isAccounting) {
            binding.firstRadioButton.id
        } else {
            binding.secondRadioButton.id
        }
        binding.radioGroup.check(id)
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
        // The apply button stays disabled until the view model reports that the selection differs.
        binding.button.isEnabled = state.onSelectionChanged
        hideLoader()
    }

    private fun manageEvents() {
        observeStates(viewModel) {
            when (it) {
                is TransactionSortEvent.Loading -> showLoading(it.isAction)
                is TransactionSortEvent.Result -> applyResult(it)
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is TransactionSortEffect.UpdateResult -> if (effect.isSuccess) {
                    // The activity finishes only after the toaster's dismiss completes, not
                    // immediately on success.
                    binding.toasterLoadingProgressBar.dismiss { finish() }
                } else {
                    binding.toasterLoadingProgressBar.showError(
                        effect.message.resolveString(this@TransactionSortActivity)
                    )
                }
            }
        }
    }

    private fun showLoading(isAction: Boolean) {
        // An apply action shows a toaster over the visible content, while the initial load hides
        // the content behind a full loader.
        if (isAction) {
            binding.toasterLoadingProgressBar.showMessageResource(R.string.transaction_sort_update_loading)
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.cardView.visibility = View.GONE
            binding.loadingProgressBar.showLoadRes(R.string.transaction_sort_loading)
        }
    }

    private fun hideLoader() {
        // The content becomes visible again only in hide's completion callback.
        binding.loadingProgressBar.hide {
            binding.contentLayout.visibility = View.VISIBLE
            binding.cardView.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // This reloads on every resume, not just on creation, so the selection reflects the stored
        // value after returning.
        viewModel.loadSortType()
    }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        manageEvents()
        binding.cardView.animateCardElevation(binding.scrollView)
        InstrumentationCallbacks.C(binding.button) { onApplyClicked(it) }
        tagManager.tag("comptes_application_Pageload_definirtrioperations")
    }

    private fun onApplyClicked(view: View) {
        // This uses the same first-button-means-true mapping as onCheckedChanged and applyResult.
        val checked = binding.radioGroup.checkedRadioButtonId == binding.firstRadioButton.id
        viewModel.applySortType(checked)
        val sortLabel = if (checked) {
            "date comptable"
        } else {
            "date operation"
        }
        tagManager.tag(
            "comptes_application_Clickevent_definirtrioperations_appliquer",
            "libelle" to sortLabel
        )
    }
}
