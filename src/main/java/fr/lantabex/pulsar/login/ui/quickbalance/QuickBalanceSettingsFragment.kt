/*
 * Drives the quick balance settings screen: it sends switch changes, save taps and account taps to
 * the presenter and draws whatever QuickBalanceState the presenter sends back through setState. A
 * loading state hides the content and shows the loader. A loaded state shows the content, sets
 * both switches and the save button, and either lists the accounts or shows the activation
 * message. A save shows a progress toaster, and showActivationResult later replaces it with
 * success, which closes the activity, or with a failure message.
 */
package fr.lantabex.pulsar.login.ui.quickbalance

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.QuickBalanceSettingsFragmentBinding
import fr.lantabex.pulsar.login.ui.quickbalance.adapters.QuickBalanceAccountAdapter
import fr.lantabex.pulsar.login.ui.quickbalance.adapters.QuickBalanceLoadingAdapter
import fr.lantabex.pulsar.login.ui.quickbalance.model.AugmentedAccountDetails
import fr.lantabex.pulsar.login.ui.quickbalance.model.QuickBalanceState
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import fr.lantabex.pulsar.ui.utils.liftOnScroll
import org.koin.android.ext.android.inject

class QuickBalanceSettingsFragment :
    MvpFragment<QuickBalanceSettingsContract.View, QuickBalanceSettingsContract.Presenter>(R.layout.S),
    QuickBalanceSettingsContract.View {

    private val presenter by inject<QuickBalanceSettingsContract.Presenter>()

    private val adapter = GenericRecyclerViewAdapter<Any>()

    private val binding by createViewBindingDelegate(QuickBalanceSettingsFragmentBinding::bind)

    private val utils by inject<QuickBalanceUtils>()

    /**
     * Read from the arguments on each access, so missing arguments or a missing key give false.
     */
    private val isOnBoarding get() = arguments?.getBoolean("ARG_IS_ON_BOARDING") ?: false

    override val presenterAccessor get() = presenter

    override fun showMemorizeUser() {
        // ask the user to be memorized before activating
        utils.showMemorizeUserDialog(requireContext()) {
            // Runs only if the user accepts the dialog; the presenter then memorizes the user and
            // retries the activation.
            presenter.onMemorizeUserAccepted()
        }
    }

    override fun showNoEligibleAccounts() {
        // display error message
        showSingleResButtonDialog(requireContext(), R.string.S2, R.string.R2, DialogButtons.Single(getString(R.string.R))).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar, !isOnBoarding)
        tagManager.trackScreen("connexion_reglages:solderapide__affichage_reglages:solderapide")
        // listeners
        binding.switchMain.setOnCheckedChangeListener { _, isChecked -> onActivatedChanged(isChecked) }
        binding.actionButton.setOnClickListener { onSaveClicked(it) }
        binding.switchSecondary.setOnCheckedChangeListener { _, isChecked -> onDisplayedChanged(isChecked) }
        // adapter
        binding.recyclerView.adapter = adapter
        binding.dock.liftOnScroll(binding.recyclerView)
    }

    override fun setState(state: QuickBalanceState) {
        when {
            // loading
            state.isLoading -> {
                // While loading, both the content and the list are hidden behind the loader.
                binding.content.isVisible = false
                binding.recyclerView.isVisible = false
                binding.loader.showLoading(R.string.v1)
            }
            // loaded
            else -> binding.loader.hideLoading {
                // Set inside the hideLoading callback, so the new content appears only once the
                // loader is dismissed.
                binding.content.isVisible = true
                // save button
                binding.actionButton.isEnabled = state.enabled
                // switches
                binding.switchMain.setSafeChecked(state.activated)
                binding.switchSecondary.setSafeChecked(state.displayed)
                // recyclerview
                if (state.activated)
                    // The account list is shown only while activated; otherwise the activation
                    // message takes its place.
                    displayActivated(state.accounts)
                else
                    displayDeactivated()
            }
        }
    }

    private fun onActivatedChanged(isChecked: Boolean) {
        presenter.setQuickBalanceActivated(isChecked)
    }

    private fun onSaveClicked(view: View) {
        // The progress stays up until the presenter calls showActivationResult.
        binding.toaster.showProgress(R.string.v1)
        presenter.onQuickBalanceSaved()
    }

    private fun onDisplayedChanged(isChecked: Boolean) {
        presenter.setBalanceDisplayed(isChecked)
    }

    override fun showActivationResult(hasSucceeded: Boolean) {
        when {
            // On success the hosting activity is finished once the success toast completes.
            hasSucceeded -> binding.toaster.showSuccess {
                activity?.finish()
            }
            else -> binding.toaster.showFailure(R.string.Q2)
        }

    }

    private fun displayActivated(accounts: List<AugmentedAccountDetails>) {
        binding.messageActivation.isVisible = false
        binding.messageSelection.isVisible = true
        binding.recyclerView.isVisible = true
        when {
            // (0..1) yields two placeholder rows, shown for example right after activation while
            // the presenter's account load is still pending.
            accounts.isEmpty() -> adapter.setItems((0..1).map { QuickBalanceLoadingAdapter() })
            else -> adapter.setItems(accounts.map { account ->
                QuickBalanceAccountAdapter(account) {
                    // The presenter records the selection and reloads the accounts, so the list is
                    // redrawn through a later setState.
                    handleSelection(it)
                }
            })
        }
    }

    private fun handleSelection(account: AugmentedAccountDetails) {
        presenter.selectAccount(account)
    }

    /**
     * The deactivated layout shows the activation message and hides the selection message and the
     * list.
     */
    private fun displayDeactivated() {
        binding.messageActivation.isVisible = true
        binding.messageSelection.isVisible = false
        binding.recyclerView.isVisible = false
    }

    companion object
}
